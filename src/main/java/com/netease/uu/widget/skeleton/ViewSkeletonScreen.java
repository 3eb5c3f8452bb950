package com.netease.uu.widget.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Skeleton screen over one view: show() puts the skeleton layout in the view's place in its
 * parent (same index and layout params), hide() puts the view back.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    @LayoutRes
    private final int skeletonResId;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        this.actualView = builder.view;
        this.skeletonResId = builder.skeletonLayoutResID;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        // A view outside any parent, or no skeleton layout, has nothing to swap.
        if (parent == null || skeletonResId == 0 || skeletonView != null) {
            return;
        }
        int index = parent.indexOfChild(actualView);
        skeletonView = LayoutInflater.from(actualView.getContext()).inflate(skeletonResId, parent, false);
        parent.removeViewAt(index);
        parent.addView(skeletonView, index, actualView.getLayoutParams());
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            parent.removeViewAt(index);
            parent.addView(actualView, index, skeletonView.getLayoutParams());
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        @LayoutRes
        private int skeletonLayoutResID;

        public Builder(View view) {
            this.view = view;
        }

        /** The layout shown in the view's place. */
        public Builder load(@LayoutRes int skeletonLayoutResID) {
            this.skeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        /** Builds the screen and shows it at once. */
        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
