/*
 * Shows the chosen images as thumbnails and puts a mask over the one at selectedPosition. The
 * first selection is the first image whose url equals the entry item's url, or -1 if none matches,
 * which leaves every mask hidden. ChosenImageDragClickListener later changes selectedPosition and
 * redraws the whole list.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.common.databinding.ItemWillChoseImageBinding
import com.netease.uu.model.media.MultiMediaInfo
import app.image.ImageLoader2

class ChosenImageThumbAdapter(
    val images: List<MultiMediaInfo>,
    enterUriStr: MultiMediaInfo
) : ListAdapter<MultiMediaInfo, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<MultiMediaInfo>() {
        /**
         * Both checks compare only url, so two entries with the same url count as the same
         * unchanged item.
         */
        override fun areItemsTheSame(oldItem: MultiMediaInfo, newItem: MultiMediaInfo): Boolean {
            return oldItem.url == newItem.url
        }

        override fun areContentsTheSame(oldItem: MultiMediaInfo, newItem: MultiMediaInfo): Boolean {
            return oldItem.url == newItem.url
        }
    }
) {

    interface OnThumbActionListener {
        fun onItemSelect(selectedPosition: Int)
        fun onItemMove(fromPosition: Int, toPosition: Int)
    }

    class ThumbViewHolder(
        val binding: ItemWillChoseImageBinding
    ): RecyclerView.ViewHolder(binding.root)

    // Assigned from outside, and used by ChosenImageDragClickListener to start drags. While it is
    // null, a long press starts nothing.
    var itemTouchHelper: ItemTouchHelper? = null
    // -1 matches no bound position, so no mask is visible until a selection is made.
    var selectedPosition = -1

    init {
        // select the first image whose url matches the one the screen was opened with
        val selectedIndices = images.withIndex()
            .filter { (_, value) -> value.url == enterUriStr.url }
            .map { (index, _) -> index }
        if (selectedIndices.isNotEmpty()) {
            selectedPosition = selectedIndices[0]
        }
        // Binding indexes the images list directly rather than calling getItem, so the submitted
        // list and images must stay in the same order.
        submitList(images)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is inflated without a parent, so the root's layout_ attributes are not
        // resolved against the RecyclerView.
        val binding = ItemWillChoseImageBinding.inflate(LayoutInflater.from(parent.context))
        return ThumbViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ThumbViewHolder
        val selected = position == selectedPosition
        ImageLoader2.loadImageWithOptions(
            images[position].url,
            holder.binding.ivHadChoseImage,
            0,
            0,
            0,
            60
        )
        // The mask is set on every bind, so a reused view drops a mask left over from another
        // position.
        holder.binding.viewMask.isVisible = selected
    }
}
