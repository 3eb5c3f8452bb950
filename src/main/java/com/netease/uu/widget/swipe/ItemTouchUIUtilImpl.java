/*
 * Draws items moved by the touch helper by translating them by dX and dY. While a touch is active
 * it lifts the item above its siblings by raising its elevation, and it stores the old elevation
 * in a view tag so clearView can restore it.
 */
package com.netease.uu.widget.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;

public class ItemTouchUIUtilImpl implements ItemTouchUIUtil {

    @Override
    public void clearView(View view) {
        // The tag holds the elevation saved by onDraw; if it is not a Float, the elevation was
        // never raised and is left alone. Clearing it lets the next drag save a fresh value.
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            view.setElevation((float) tag);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public void onSelected(View view) {

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // Only the first active frame saves and raises the elevation; later frames see the tag
            // and do not stack. For example, siblings with a highest elevation of 4 give 5.
            if (originalElevation == null) {
                originalElevation = view.getElevation();
                final float newElevation = 1f + findMaxElevation(recyclerView, view);
                view.setElevation(newElevation);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }
        // The translation is applied on every frame, active or not, so the view also moves while
        // it settles back.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    private float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            // The moved view is skipped so its own raised elevation does not feed back into the
            // result; with no other children the result is 0.
            if (child == itemView) {
                continue;
            }
            final float elevation = child.getElevation();
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView,
                           View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {

    }

}
