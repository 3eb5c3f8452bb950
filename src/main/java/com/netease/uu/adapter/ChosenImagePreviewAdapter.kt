/*
 * Displays the chosen media at full size, one cell per entry, and loads each url through Glide
 * into a photo view with a light placeholder and a cross-fade. The constructor list is submitted
 * once in init. DiffUtil treats entries with the same url as the same item, and it re-binds an
 * entry only when MultiMediaInfo.equals reports a change.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemPreviewImageBinding
import com.netease.uu.model.media.MultiMediaInfo

class ChosenImagePreviewAdapter(
    val mediaList: List<MultiMediaInfo>
) : ListAdapter<MultiMediaInfo, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<MultiMediaInfo>() {
        override fun areItemsTheSame(oldItem: MultiMediaInfo, newItem: MultiMediaInfo): Boolean {
            // Identity is by url, so two MultiMediaInfo objects with the same url count as one
            // item that moved or changed.
            return oldItem.url == newItem.url
        }

        override fun areContentsTheSame(
            oldItem: MultiMediaInfo, newItem: MultiMediaInfo
        ): Boolean {
            return oldItem == newItem
        }
    }
) {

    init {
        submitList(mediaList)
    }

    class PreviewViewHolder(val binding: ItemPreviewImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_preview_image, parent, false)
        val binding = ItemPreviewImageBinding.bind(view)
        return PreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val previewViewHolder = holder as PreviewViewHolder
        val mediaItem = getItem(position)
        // Glide is scoped to the photo view, which ties the request to that view's lifecycle and
        // replaces any earlier load into the same view when the holder is recycled.
        Glide.with(previewViewHolder.binding.photoView)
            .load(mediaItem.url)
            .placeholder(R.drawable.item_bg_light)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(previewViewHolder.binding.photoView)
    }
}
