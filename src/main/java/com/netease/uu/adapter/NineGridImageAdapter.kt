/*
 * Edits a grid of up to nine chosen media items, with an add tile after the last one while the
 * grid has room. The images list is trimmed and submitted once at construction. After that,
 * deletes change images in place and notify the adapter directly, and listener hears about each
 * removal and about an empty grid. NineGridDragItemClickListener reads images, activity and
 * itemTouchHelper from this adapter to handle taps, picking and dragging.
 */
package com.netease.uu.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemWillChoseImageBinding
import com.netease.uu.listener.RecyclerViewDragCallback
import com.netease.uu.model.media.MultiMediaInfo
import display.dpToPx
import com.netease.uu.utils.setClickHandler
import app.image.ImageLoader2
import com.netease.uu.utils.FilePickerUtils

class NineGridImageAdapter(
    @JvmField val activity: Activity,
    var images: ArrayList<MultiMediaInfo>
) : ListAdapter<MultiMediaInfo, RecyclerView.ViewHolder>(
    MultiMediaInfoDiffCallback()
) {

    /**
     * Assigned from outside; while it is null, long presses start no drag.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    var dragCallback: RecyclerViewDragCallback<MultiMediaInfo, RecyclerView.ViewHolder>? = null
    var listener: OnImageChangeListener? = null

    @JvmField val maxCount: Int = 9
    val hideDelete: Boolean = false

    init {
        // Cuts the caller's list down in place to its first nine items, so a list of 12 keeps
        // items 0 to 8.
        if (images.size > maxCount) {
            images.subList(maxCount, images.size).clear()
        }
        submitList(images)
    }

    interface OnImageChangeListener {
        fun onEmpty()
        fun onImageRemoved()
    }

    // One extra slot for the "add picture" item while below the limit
    override fun getItemCount(): Int {
        // With 4 images there are 5 items, the last being the add tile; with 9 images there is no
        // add tile.
        return if (images.size < maxCount) super.getItemCount() + 1 else super.getItemCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWillChoseImageBinding.inflate(LayoutInflater.from(parent.context))
        // The lambda becomes the holder's delete callback. Positions past the current list and
        // items marked disableEdit are left alone.
        return ItemViewHolder(binding) { position ->
            if (position < currentList.size && !currentList[position].disableEdit) {
                images.removeAt(position)
                listener?.onImageRemoved()
                // Removal is announced as a single item change, not a new list submission. Going
                // from nine images to eight brings the add tile back at the end.
                notifyItemRemoved(position)
                if (images.size == maxCount - 1) notifyItemInserted(images.size)
            }

            // Checked after every delete callback, whether or not an item was removed.
            if (currentList.isEmpty()) {
                listener?.onEmpty()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        // Positions from nine on are hidden rather than drawn.
        if (position >= maxCount) {
            holder.itemView.visibility = View.GONE
        } else {
            // The add tile gets no delete button and no mask, shows the add icon and keeps its
            // root enabled; image tiles disable their root instead.
            if (holder.bindingAdapterPosition == images.size) {
                holder.binding.ivDeleteChoseImage.visibility = View.GONE
                holder.binding.ivHadChoseImage.setImageResource(R.drawable.ic_add_picture)
                holder.binding.viewMask.visibility = View.GONE
                holder.binding.root.isEnabled = true
            } else {
                holder.binding.ivDeleteChoseImage.setClickHandler(NineGridItemClickListener(holder))
                holder.binding.root.isEnabled = false
                holder.binding.viewMask.visibility = View.VISIBLE
                // The mask gets a 0.5dp stroke and, on every side, padding of half that width.
                val strokeWidth = holder.itemView.context.dpToPx(0.5f)
                val padding = holder.itemView.context.dpToPx(0.25f)
                holder.binding.viewMask.setPadding(
                    padding.toInt(),
                    padding.toInt(),
                    padding.toInt(),
                    padding.toInt()
                )
                holder.binding.viewMask.setStrokeWidth(strokeWidth.toFloat())
                holder.binding.viewMask.strokeColor = ContextCompat.getColorStateList(
                    holder.itemView.context, R.color.common_separator_light
                )
                if (hideDelete) {
                    holder.binding.ivDeleteChoseImage.visibility = View.GONE
                } else {
                    holder.binding.ivDeleteChoseImage.visibility = View.VISIBLE
                }

                // The image view's layout size is passed to the loader as the target size.
                val width = holder.binding.ivHadChoseImage.layoutParams.width
                val height = holder.binding.ivHadChoseImage.layoutParams.height

                val data = images[position]
                ImageLoader2.loadImageWithOptions(
                    FilePickerUtils.toScaledUrl(data.url, false), holder.binding.ivHadChoseImage,
                    0, width, height, 12
                )
                // Overrides the hideDelete choice above: items marked disableEdit never show a
                // delete button.
                holder.binding.ivDeleteChoseImage.visibility =
                    if (data.disableEdit) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Rows count as the same item only when they are the same object, and as unchanged when their
     * url matches.
     */
    private class MultiMediaInfoDiffCallback : DiffUtil.ItemCallback<MultiMediaInfo>() {
        override fun areItemsTheSame(
            oldItem: MultiMediaInfo,
            newItem: MultiMediaInfo
        ): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: MultiMediaInfo,
            newItem: MultiMediaInfo
        ): Boolean {
            return oldItem.url == newItem.url
        }
    }

    /**
     * Holds the binding and the callback that removes the image at a given position.
     */
    inner class ItemViewHolder(
        val binding: ItemWillChoseImageBinding,
        val onDeleteClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
