/*
 * Captures, in argument order, each view's id, alpha, on-screen position and size at call time;
 * the transition code sends the list and matches entries back by id.
 */
package com.netease.uu.utils.transition;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class TransitionMaterials {
    private ArrayList<ViewAttrs> mViewAttrs = new ArrayList<>();

    private TransitionMaterials(@NonNull View[] views) {
        for (View view : views) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            mViewAttrs.add(new ViewAttrs(
                    view.getId(),
                    view.getAlpha(),
                    location[0], location[1],
                    view.getWidth(), view.getHeight()));
        }
    }

    public static TransitionMaterials createMaterials(@NonNull View... views) {
        return new TransitionMaterials(views);
    }


    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<ViewAttrs> getViewAttrs() {
        return mViewAttrs;
    }
}
