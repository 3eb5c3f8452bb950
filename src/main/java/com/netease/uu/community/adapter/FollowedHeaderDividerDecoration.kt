/*
 * Draws horizontal dividers between followed-user items but gives the last item zero offsets, so
 * no gap is left after the final item.
 */
package com.netease.uu.community.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * 最后一项不留分隔间距
 */
class FollowedHeaderDividerDecoration(context: Context?) :
  DividerItemDecoration(context, RecyclerView.HORIZONTAL) {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // Converts to a 1-based position. With 5 items, the last has adapter position 4, which gives 5
    // == itemCount and an empty rect.
    val position = parent.getChildAdapterPosition(view) + 1
    val itemCount = state.itemCount
    if (position == itemCount) {
      outRect.setEmpty()
    } else {
      super.getItemOffsets(outRect, view, parent, state)
    }
  }
}
