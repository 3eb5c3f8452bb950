/*
 * Lays out RecyclerView items in wrapping rows, left to right, and shows at most maxLine rows
 * without scrolling. onLayoutChildren scraps all attached views, then fetches, measures and places
 * each position in order. A running width tracks the current row, and the top of that row and its
 * tallest item decide where the next row starts. The pass stops at the first item that would open
 * a row past the limit.
 */
package com.netease.uu.widget

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TagLinearLayoutManager(context: Context, maxLine: Int) : LinearLayoutManager(context, VERTICAL, false) {
    
    private var maxLine: Int = maxLine
    
    
    init {
        // Clamped to at least 1, so a zero or negative limit still allows one row.
        this.maxLine = Math.max(maxLine, 1)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // Row width is the layout manager's full width; padding is not subtracted.
        val lineWidth = width
        var addedWidth = 0
        val viewCount = itemCount
        var totalHeight = 0
        var maxHeight = 0
        var currentLine = 0
        for (position in 0 until viewCount) {
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            // Width of the child including its start margin
            val childWidth = getDecoratedMeasuredWidth(child) + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)
            // addedWidth is the right edge of this child if it stays on the current row, and it is
            // used directly as the right bound in layoutDecorated.
            addedWidth += childWidth
            var addedHeight = getDecoratedMeasuredHeight(child) + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            // An item fits while the running width stays within the line width. For example, with
            // width 300 and three 120px items, the third item reaches 360 and wraps to the next
            // row.
            if (addedWidth <= lineWidth) {
                var left = (addedWidth - childWidth) + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)
                var top = totalHeight + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                layoutDecorated(child, left, top, addedWidth, totalHeight + addedHeight)
                maxHeight = Math.max(maxHeight, addedHeight)
            } else {
                // The next row starts below the tallest item of the finished row, and this item
                // becomes the first height measured for the new row.
                totalHeight += if (maxHeight == 0) addedHeight else maxHeight
                maxHeight = addedHeight
                // The wrapped item starts the new row, so the running width restarts at its own
                // width.
                addedWidth = childWidth
                currentLine++
                if (currentLine < maxLine) {
                    layoutDecorated(child, 0 + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0),
                            totalHeight + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0), addedWidth, totalHeight + addedHeight)
                } else {
                    // Stops at the first item that would open line maxLine, which is removed and
                    // recycled; later positions are never fetched.
                    removeAndRecycleView(child, recycler)
                    break
                }
            }
        }
    }

    /**
     * Scrolling is disabled, so items past the row limit are not shown at all.
     */
    override fun canScrollVertically(): Boolean = false
}
