/*
 * Flattens a two-level list of groups and their children into one RecyclerView list, with each
 * group header followed by its children. Subclasses supply the counts and create and bind the
 * holders. The base class maps each flat position either to a header or to a group and child
 * index. Header positions are rebuilt only inside getItemCount, so getItemViewType and
 * onBindViewHolder depend on getItemCount having run after the last data change. Headers span the
 * full row in grid and staggered layouts.
 */
package com.netease.ps.im.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class GroupAdapter<GROUP : RecyclerView.ViewHolder, ITEM : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat positions of the group headers, in ascending group order; only getItemCount fills it.
     */
    private val groupPositions = ArrayList<Int>()

    override fun getItemCount(): Int {
        groupPositions.clear()
        val groupCount = getGroupCount()
        if (groupCount == 0) {
            return 0
        }
        var position = 0
        for (groupIndex in 0 until groupCount) {
            // Before this step, position points at the previous group's last child, or at its
            // header if it has none, so it is moved one slot on before each header except the
            // first.
            if (groupIndex != 0) {
                ++position
            }
            groupPositions.add(position)
            val childCount = getChildCount(groupIndex)
            position += childCount
        }
        // The final step turns the last used index into a count. Example: child counts 2 and 3 put
        // headers at 0 and 3 and children at 1, 2, 4, 5 and 6, so position ends at 6 and the count
        // is 7.
        ++position
        return position
    }

    override fun getItemViewType(position: Int): Int {
        return if (isGroupPosition(position)) TYPE_GROUP else TYPE_CHILD
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TYPE_GROUP) {
            onCreateGroupViewHolder(parent)
        } else {
            onCreateChildViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isGroupPosition(position)) {
            // Counts the headers at or before this position. With headers [0, 3] and position 5,
            // the loop ends at 2, giving group 1 and child 5 - 3 - 1 = 1.
            var groupIndex = 0
            for (gp in groupPositions) {
                if (gp > position) {
                    break
                } else {
                    groupIndex++
                }
            }
            onBindChildViewHolder(
                holder as ITEM,
                groupIndex - 1,
                position - groupPositions[groupIndex - 1] - 1
            )
        } else {
            // Headers are stored in group order, so the index of the header's position in the list
            // is its group index.
            onBindGroupViewHolder(holder as GROUP, groupPositions.indexOf(position))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A header takes every column of the grid, while a child takes one.
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == TYPE_GROUP) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val position = holder.layoutPosition
        if (isGroupPosition(position)) {
            val lp = holder.itemView.layoutParams
            if (lp != null && lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }

    /**
     * A linear scan of groupPositions, repeated on each type lookup, bind and span lookup.
     */
    private fun isGroupPosition(position: Int) = groupPositions.contains(position)

    abstract fun getGroupCount(): Int

    abstract fun getChildCount(groupIndex: Int): Int

    abstract fun onCreateGroupViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onCreateChildViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindGroupViewHolder(holder: GROUP, groupIndex: Int)

    abstract fun onBindChildViewHolder(holder: ITEM, groupIndex: Int, childIndex: Int)

    companion object {
        private const val TYPE_GROUP = 1
        private const val TYPE_CHILD = 0
    }

}
