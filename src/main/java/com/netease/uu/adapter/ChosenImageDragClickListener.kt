/*
 * Turns a tap on a thumbnail into a selection change on ChosenImageThumbAdapter, and turns a long
 * press into a drag through the adapter's itemTouchHelper.
 */
package com.netease.uu.adapter

import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.listener.RecyclerViewDragItemClickListener

class ChosenImageDragClickListener(
    view: RecyclerView, private val adapter: ChosenImageThumbAdapter,
    private val listener: ChosenImageThumbAdapter.OnThumbActionListener?
) : RecyclerViewDragItemClickListener(view) {

    override fun onItemClick(holder: RecyclerView.ViewHolder?) {
        if (holder != null) {
            // Tapping the thumbnail that is already selected does nothing, so the listener hears
            // only real changes.
            if (holder.adapterPosition != adapter.selectedPosition) {
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyDataSetChanged()
                listener?.onItemSelect(adapter.selectedPosition)
            }
        }
    }

    override fun onItemLongClick(holder: RecyclerView.ViewHolder?) {
        adapter.itemTouchHelper?.startDrag(holder!!)
    }
}
