/*
 * Shows tool entries, each with an icon loaded by Glide and a description, and gives every cell a
 * ToolClickListener built from its holder, item and community id. Each cell's width is a fraction
 * of the screen width that depends on how many items are in the list. ListAdapter diffs each
 * submitted list, matching rows by id and redrawing a row only when its item is no longer equal.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.common.databinding.ItemCommunityHeaderToolsBinding
import com.netease.uu.model.ToolInfo
import lib.app.core.view.listener.ToolClickListener
import com.bumptech.glide.Glide

class CHeaderToolsAdapter constructor(
    val communityId: String,
    val listener: (String) -> Unit
) :
    ListAdapter<ToolInfo, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ToolInfo>() {
        override fun areItemsTheSame(oldItem: ToolInfo, newItem: ToolInfo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ToolInfo, newItem: ToolInfo): Boolean {
            // Uses ToolInfo's own equals to decide whether a matched row needs rebinding.
            return oldItem == newItem
        }
    }) {
    class ToolsViewHolder(
        val binding: ItemCommunityHeaderToolsBinding,
        val listener: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reassigned on every bind, so it holds the item most recently bound to this recycled
         * holder.
         */
        lateinit var toolInfo: ToolInfo
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val toolsHolder = holder as ToolsViewHolder

        // With fewer than 5 items, four cells fill the screen; otherwise four and a half fit. For
        // example, 1080 px gives 270 px or 240 px. The count is read at bind time, so rows already
        // bound keep their old width.
        val width: Float = if (itemCount < 5) {
            ((1.0f * holder.binding.root.context.resources.displayMetrics.widthPixels) / 4.0f)
        } else {
            ((1.0f * holder.binding.root.context.resources.displayMetrics.widthPixels) / 4.5f)
        }
        val communityId = communityId
        val item = getItem(position)
        toolsHolder.toolInfo = item
        // These params exist because the root was inflated against the RecyclerView parent in
        // onCreateViewHolder; only their width is changed.
        val layoutParams = holder.binding.root.layoutParams
        layoutParams.width = width.toInt()
        holder.binding.root.layoutParams = layoutParams
        Glide.with(holder.binding.root.context)
            .load(item.icon)
            .into(holder.binding.ivToolsIcon)
        holder.binding.tvToolsDesc.text = item.desc
        val holderTmp = holder

        // A new listener is set on each bind, so a recycled cell never keeps the previous item's
        // click target.
        toolsHolder.binding.root.setOnClickListener(
            ToolClickListener(
                holderTmp,
                item,
                communityId
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ToolsViewHolder(ItemCommunityHeaderToolsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        ), listener)
    }

}
