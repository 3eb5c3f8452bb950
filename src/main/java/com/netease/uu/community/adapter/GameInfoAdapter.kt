/*
 * Lists one user's games in a RecyclerView and keeps rows current through DiffUtil, which matches
 * items by id and compares contents with equals. Each row inflates an ItemGameInfoBinding and
 * remembers its bound GameInfo on the holder. Its background comes from the item's binded flag,
 * the item is pushed into the gameInfo view, and a GameCardClickListener built from userId, the
 * item and the holder is attached.
 */
package com.netease.uu.community.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.common.databinding.ItemGameInfoBinding
import com.netease.uu.model.GameInfo
import com.netease.uu.utils.setClickHandler

class GameInfoAdapter(private val userId: String) :
    ListAdapter<GameInfo, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<GameInfo>() {
        override fun areItemsTheSame(oldItem: GameInfo, newItem: GameInfo): Boolean {
            // Equal ids mean the same row, so an edited game that keeps its id is rebound in place
            // instead of being removed and inserted again.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: GameInfo, newItem: GameInfo): Boolean {
            // When this returns false for a matching id, DiffUtil reruns onBindViewHolder for that
            // row.
            return oldItem == newItem
        }

    }) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemGameInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GameInfoHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as GameInfoHolder).apply {
            val data = getItem(position)
            // Holders are recycled across positions, so this records which item the holder shows
            // right now.
            gameInfo = data
            // Bound games get a white background, the others stay transparent
            if (data.binded) {
                // Both branches set a colour, so a recycled holder never keeps the previous row's
                // background.
                binding.root.setBackgroundColor(Color.WHITE)
            } else {
                binding.root.setBackgroundColor(Color.TRANSPARENT)
            }
            binding.gameInfo.setData(data)
            // A new listener is built on every bind, so it captures the current item and not one
            // from an earlier position.
            binding.gameInfo.setClickHandler(
                GameCardClickListener(
                    userId,
                    data,
                    holder
                )
            )
        }
    }

    class GameInfoHolder(@JvmField val binding: ItemGameInfoBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * Stays null until the holder is first bound.
         */
        var gameInfo: GameInfo? = null
    }
}
