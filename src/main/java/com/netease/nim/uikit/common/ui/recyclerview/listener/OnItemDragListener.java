package com.netease.nim.uikit.common.ui.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Called for each step of a drag; from is the position of the source holder and to is the position
 * of the target.
 */
public interface OnItemDragListener {
    /**
     * call when drag start
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * call when drag moving
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from,
                          RecyclerView.ViewHolder target, int to);

    /**
     * call when drag finished
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);

}
