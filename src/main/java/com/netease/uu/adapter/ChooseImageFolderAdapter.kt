/*
 * Shows image folders as rows with a cover, a name and a media count in parentheses, and marks the
 * row at selectedPosition. The list is submitted once in init, and DiffUtil uses
 * ImageFolder.equals for both identity and content. clickListener is attached in
 * onCreateViewHolder, so it must be set before the RecyclerView creates rows. Rows that already
 * exist keep whatever listener was set at that time, which may be null.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemChooseImageFolderBinding
import com.netease.uu.model.media.ImageFolder
import app.image.ImageLoader2

class ChooseImageFolderAdapter(data: List<ImageFolder>) :
    ListAdapter<ImageFolder, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<ImageFolder>() {
            override fun areItemsTheSame(oldItem: ImageFolder, newItem: ImageFolder): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ImageFolder, newItem: ImageFolder): Boolean {
                return oldItem == newItem
            }
        }
    ) {
    // Compared with the bound position in onBindViewHolder. Assigning it does not redraw anything,
    // so a row shows the new mark only when it is bound again.
    var selectedPosition: Int = 0
    var clickListener: View.OnClickListener? = null

    init {
        submitList(data)
    }

    class FolderViewHolder(val binding: ItemChooseImageFolderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val folderViewHolder = holder as FolderViewHolder
        val isSelected = position == selectedPosition
        val item = getItem(position)
        ImageLoader2.loadImageWithOptions(item.cover, folderViewHolder.binding.ivFolderImage, 0, 0, 0, 60)
        folderViewHolder.binding.tvFolderName.text = item.name
        /**
         * Builds text such as "(12)" for a folder that holds twelve entries.
         */
        folderViewHolder.binding.tvFolderImageSize.text = buildString {
            append('(')
            append(item.mediaInfoList?.size)
            append(')')
        }
        folderViewHolder.binding.viewFolderChoseLabel.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.item_choose_image_folder, parent, false)
        val binding = ItemChooseImageFolderBinding.bind(itemView)
        itemView.setOnClickListener(
            this.clickListener
        )
        return FolderViewHolder(binding)
    }
}
