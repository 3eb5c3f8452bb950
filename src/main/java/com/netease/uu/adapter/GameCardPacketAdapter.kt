/*
 * Shows game cards from a list of SimpleGameInfo, each with milestone text, name, icon and
 * background image. Binding tags the background view with the image url and then loads the
 * full-size image as a bitmap into a GameCardImageTarget. setCardImage checks that tag before
 * applying a bitmap and crops the bitmap to the card's shape. Taps go through a
 * GameCardClickListener built with the adapter and the item.
 */
package com.netease.uu.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.utils.FilePickerUtils
import imageoptions.ImageOptions
import iconoptions.IconOptions
import com.bumptech.glide.Glide
import com.netease.sj.R
import com.netease.uu.common.databinding.LayoutItemGameCardPacketBinding
import com.netease.uu.model.SimpleGameInfo
import com.netease.uu.utils.setClickHandler

class GameCardPacketAdapter(
    val context: Context,
    val onItemClick: (info: SimpleGameInfo) -> Unit
) :
    ListAdapter<SimpleGameInfo, RecyclerView.ViewHolder>(diffUtil) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SimpleGameInfoViewHolder
        val gameInfo = getItem(position)

        holder.binding.milestone.text = gameInfo.milestone
        // Records which background url this holder now shows. A recycled holder gets the new url,
        // so a late bitmap for the old url fails the tag check in setCardImage.
        holder.binding.background.setTag(R.id.game_card_image, gameInfo.bgImg)
        Glide.with(context)
            .asBitmap()
            .load(FilePickerUtils.toOriginalSizeUrl(gameInfo.bgImg))
            .apply(ImageOptions.cropOptions())
            .into(GameCardImageTarget(holder, gameInfo))
        Glide.with(context)
            .load(FilePickerUtils.toScaledUrl(gameInfo.icon, false))
            .apply(IconOptions.iconOptions())
            .into(holder.binding.gameIcon)
        holder.binding.gameName.text = gameInfo.name
        // Rebuilt on every bind so the listener refers to the item now in this row.
        holder.binding.root.setClickHandler(GameCardClickListener(this, gameInfo))
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val binding =
            LayoutItemGameCardPacketBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return SimpleGameInfoViewHolder(binding)
    }

    class SimpleGameInfoViewHolder(@JvmField val binding: LayoutItemGameCardPacketBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            @JvmStatic
            fun setCardImage(
                holder: SimpleGameInfoViewHolder,
                bitmap: Bitmap,
                url: String
            ) {
                // Only apply the image if the holder is still bound to this url
                if (holder.binding.background.getTag(R.id.game_card_image) == url) {
                    var mBitmap = bitmap
                    // Crop the top of the bitmap to the card's aspect ratio
                    if (holder.binding.root.height != 0 && holder.binding.root.width != 0) {
                        // Keeps the full width and as many top rows as the card's height-to-width
                        // ratio allows. Example: a 300x200 card and a 900x1200 bitmap give
                        // 900*200/300 = 600 rows, while a 900x400 bitmap keeps its 400 rows. When
                        // either card size is zero, as before layout, the bitmap is used
                        // uncropped.
                        mBitmap = Bitmap.createBitmap(
                            bitmap, 0, 0, bitmap.width,
                            minOf(bitmap.height, bitmap.width * holder.binding.root.height / holder.binding.root.width)
                        )
                    }
                    holder.binding.background.setImageBitmap(mBitmap)
                }
            }
        }
    }

    companion object {
        /**
         * Both checks use equality, so an item with any changed field is treated as a different
         * item, not as an updated one.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<SimpleGameInfo>() {
            override fun areItemsTheSame(oldItem: SimpleGameInfo, newItem: SimpleGameInfo) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: SimpleGameInfo, newItem: SimpleGameInfo) =
                oldItem == newItem
        }
    }
}
