/*
 * Swipe callback for list items that allows no dragging and never reorders items, and handles
 * SwipeViewHolder items separately when drawing and when a swipe completes.
 */
package com.netease.uu.widget.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import core.kit.app.adapter.SwipeViewHolder;
import core.kit.app.util.BoostLogger;

public class ItemTouchHelperCallback extends ItemTouchHelperExtension.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags are 0, so items cannot be dragged; only swipe flag 16 is enabled.
        return ItemTouchHelperExtension.Callback.makeMovementFlags(0, 16);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The parent's drawing runs only for a purely vertical offset; horizontal or diagonal
        // offsets skip it.
        if (dY != 0 && dX == 0) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive);

        }
        // Only SwipeViewHolder instances have an action width to read; other holders pass through.
        if (viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder swipeViewHolder = (SwipeViewHolder) viewHolder;
            final float width = swipeViewHolder.getActionWidth();
            throw new NullPointerException();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means a move never changes adapter positions.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swipes on other holder types return with no effect.
        if (viewHolder instanceof SwipeViewHolder) {
            BoostLogger logger = BoostLogger.SwipeSettingsHolder.INSTANCE;
            throw new NullPointerException();
        }
    }
}
