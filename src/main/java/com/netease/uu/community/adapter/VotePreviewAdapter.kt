/*
 * Shows a fixed list of vote option strings in a RecyclerView. The constructor's list is submitted
 * once at construction. Each row is inflated from the vote item layout, and binding sets the
 * option text and attaches a click handler built from the holder, which carries the shared
 * no-argument callback.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.common.databinding.ItemVoteLayoutBinding
import com.netease.uu.utils.setClickHandler

class VotePreviewAdapter(
    private val options: List<String>,
    private val onItemClickListener: () -> Unit
) : ListAdapter<String, RecyclerView.ViewHolder>(diffUtil) {

    init {
        // Submitting here makes the rows appear without any call from the caller; a later
        // submitList replaces this list.
        submitList(options)
    }

    class VotePreviewHolder(
        val binding: ItemVoteLayoutBinding,
        @JvmField val onItemClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        
    }

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<String>() {

            // Identity and contents are both plain string equality, so a renamed option counts as
            // one item removed and another inserted.
            override fun areItemsTheSame(
                oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemVoteLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VotePreviewHolder(view, onItemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VotePreviewHolder
        val text = getItem(position)
        holder.binding.optionName.text = text
        holder.binding.root.setClickHandler(VotePreviewClickAction(holder))
    }
}
