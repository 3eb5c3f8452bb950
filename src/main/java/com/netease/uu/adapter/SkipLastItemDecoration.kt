/*
 * Supplies divider spacing for the scoring card's horizontal list and removes that spacing only
 * from the final item.
 */
package com.netease.uu.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

// Horizontal divider that leaves no offset after the last item
class SkipLastItemDecoration(context: Context) : DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL) {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Example: with 3 items, position 2 gives 2 + 1 == 3 and gets an empty rect, while
        // positions 0 and 1 keep the divider's normal offset.
        if ((childAdapterPosition + 1) == state.itemCount) {
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
