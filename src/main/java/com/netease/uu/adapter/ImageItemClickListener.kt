/*
 * Handles a tap on one media tile of ChooseImageAdapter by toggling that item in or out of the
 * adapter's shared selectedMedia list. Each item keeps its selectedIndex, its rank in that list,
 * so deselecting removes at that rank and moves later ranks down. After the change it redraws
 * either this one tile or every tile, then passes the new selection to the adapter's
 * onChooseListener.
 */
package com.netease.uu.adapter

import android.view.View

import com.netease.sj.R
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.widget.UUToast

import listener.ViewClickListener

class ImageItemClickListener(
    val holder: ChooseImageAdapter.ImageViewHolder,
    val adapter: ChooseImageAdapter
) : ViewClickListener() {

    override fun onViewClick(v: View) {
        val currentList = adapter.currentList
        val bindingAdapterPosition = holder.bindingAdapterPosition
        // With the camera tile shown, adapter position 0 is that tile, so adapter position 3 maps
        // to list index 2.
        val item = if (adapter.showCamera) {
            currentList[bindingAdapterPosition - 1]
        } else {
            currentList[bindingAdapterPosition]
        }
        // A full selection only blocks adding; tapping a tile that is already selected still goes
        // on to deselect it.
        if (adapter.selectedMedia.size == adapter.maxSelectCount && item.selected == false) {
            UUToast.display(R.string.choose_image_exceed_max, adapter.maxSelectCount)
        } else {
            // The limit is in megabytes and the suffix test ignores case: with gifMaxSize 5, a
            // .GIF whose size is over 5 * 1024 * 1024 = 5,242,880 is rejected.
            if (item.mediaInfo.url.lowercase().endsWith(".gif") && item.mediaInfo.size > adapter.gifMaxSize * 1024 * 1024) {
                UUToast.display(R.string.post_gif_exceed_limit, adapter.gifMaxSize)
            } else {
                item.selected = !item.selected
                val selectCountChanged: Boolean
                if (!item.selected) {
                    val oldSize = adapter.selectedMedia.size
                    val index = item.selectedIndex
                    adapter.selectedMedia.removeAt(index)
                    // True when the selection was full before this removal, e.g. 9 of 9 dropping
                    // to 8, because every tile that was blocked must then be redrawn.
                    selectCountChanged =
                        adapter.selectedMedia.size + 1 == adapter.maxSelectCount &&
                            adapter.selectedMedia.size + 1 == adapter.maxSelectCount

                    // update indices of related items
                    if (index + 1 < oldSize) {
                        // Items ranked after the removed one move down by one: removing rank 1
                        // from ranks 0, 1, 2 turns rank 2 into 1. When every tile is redrawn below
                        // anyway, these single-tile notifications are skipped.
                        val currentList1 = adapter.currentList
                        currentList1.withIndex()
                            .filter { it.value.selectedIndex > index }
                            .forEach {
                                it.value.selectedIndex--
                                if (!selectCountChanged)
                                    adapter.notifyItemChanged(if (adapter.showCamera) it.index + 1 else it.index, false)
                            }
                    }
                    // -1 marks the item as not being in selectedMedia.
                    item.selectedIndex = -1
                } else {
                    // Its rank is the list size before adding, so it lands at the end of
                    // selectedMedia.
                    item.selectedIndex = adapter.selectedMedia.size
                    (adapter.selectedMedia as ArrayList<MultiMediaInfo>).add(item.mediaInfo)
                    selectCountChanged = adapter.selectedMedia.size == adapter.maxSelectCount
                }
                // Reaching or leaving maxSelectCount changes how every tile should look, so the
                // whole range is refreshed; otherwise only this tile is.
                if (selectCountChanged) {
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, false)
                } else {
                    adapter.notifyItemChanged(holder.bindingAdapterPosition, false)
                }
                adapter.onChooseListener.onChosenImagesChanged(adapter.selectedMedia)
            }
        }
    }
}
