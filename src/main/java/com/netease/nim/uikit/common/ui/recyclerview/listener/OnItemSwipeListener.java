package com.netease.nim.uikit.common.ui.recyclerview.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemSwipeListener {
    /**
     * call when swipe start
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * call when swipe moving
     */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder,
                           float dX, float dY, boolean isCurrentlyActive);

    /**
     * call when swipe finished
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * clear view
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);
}
