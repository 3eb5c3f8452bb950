/*
 * Sets horizontal offsets for tool items. The first item gets a 16 dp left edge, and the last gets
 * a 16 dp right edge unless there are more than five items. Inner sides get half of spacing, so
 * two neighbours together leave one full spacing gap.
 */
package com.netease.uu.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

class ToolsSpacingDecoration(
    private val holder: PostListHeaderAdapter.CommunityHeaderHolder,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter attached, no offsets are set.
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        // A single item takes this branch, so its right side is spacing/2, not 16 dp. A view
        // without an adapter position (-1) falls to the last branch.
        if (position == 0) {
            outRect.left = DensityUtils.dpToPx(holder.binding.root.context, 16f)
            outRect.right = spacing / 2
        } else if (position == adapter.itemCount - 1) {
            outRect.left = spacing / 2
            // itemCount − 1 > 4 means six or more items: with 6 items the last one ends with
            // spacing/2, and with 5 it ends with 16 dp.
            if (adapter.itemCount - 1 > 4) {
                outRect.right = spacing / 2
            } else {
                outRect.right = DensityUtils.dpToPx(holder.binding.root.context, 16f)
            }
        } else {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }
    }
}
