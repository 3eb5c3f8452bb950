/*
 * Reorders a RecyclerView's list by drag. When a drag starts, onSelectedChanged records the start
 * position. Each onMove step then moves the item through the list, tells the adapter and records
 * the latest target. When the drag goes idle at a new position, the listener gets the start and
 * end, and clearView rebinds every item.
 */
package com.netease.uu.listener

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.Collections

class RecyclerViewDragCallback<T, VH: RecyclerView.ViewHolder> @JvmOverloads constructor(
    private val adapter: RecyclerView.Adapter<VH>,
    var data: List<T>,
    private var dragListener: DragCompleteListener? = null,
    private val allowDropOutside: Boolean = true,
    private val moveFilter: ((Int, Int) -> Boolean)? = null
) : ItemTouchHelper.Callback() {

    private var fromPosition = 0
    private var toPosition = 0

    /**
     * Long-press drag is off, so a drag begins only when ItemTouchHelper.startDrag is called for a
     * holder.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.notifyDataSetChanged()
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Only staggered grids get drag directions, in all four ways; any other layout manager
        // gets 0 and cannot be dragged, and swipe flags are always 0.
        val dragFlags = when (recyclerView.layoutManager) {
            is StaggeredGridLayoutManager -> ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            else -> 0
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        // A position equal to data.size lies past the list's last element; when such drops are not
        // allowed, returning true ends the step without moving anything.
        if (!allowDropOutside && (toPosition == data.size || data.size == fromPosition)) return true

        // A true result from moveFilter stops this step the same way.
        if (moveFilter?.invoke(fromPosition, toPosition) == true) return true


        // Adjacent swaps shift the item one slot at a time: from 1 to 4 swaps (1,2), (2,3), (3,4),
        // keeping the rest in order; the list must support set or the swap throws.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) Collections.swap(data, i, i + 1)
        } else {
            for (i in fromPosition downTo toPosition + 1) Collections.swap(data, i, i - 1)
        }
        this.toPosition = toPosition
        adapter.notifyItemMoved(fromPosition, toPosition)

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && fromPosition != toPosition) {
            dragListener?.onDragComplete(fromPosition, toPosition)
        } else {
            viewHolder?.let {
                fromPosition = it.adapterPosition
                toPosition = fromPosition
            }
        }
    }

    interface DragCompleteListener {
        fun onDragComplete(fromPosition: Int, toPosition: Int)
    }
}
