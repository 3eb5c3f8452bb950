/*
 * Shows icon URL strings as selectable images, with the click handling and the selected state
 * supplied by the caller's two functions. Each bind stores the URL on the binding and loads a
 * scaled copy with Glide through FilePickerUtils.toScaledUrl. It shows the check mark only when
 * isSelected returns true for that URL. Items are diffed by plain string equality, so two equal
 * URLs count as one item.
 */
package com.netease.ps.im.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.netease.ps.im.databinding.ItemImIconBinding
import com.netease.uu.utils.FilePickerUtils

class CreateTeamIconAdapter(
    private val itemClick: (String) -> Unit,
    private val isSelected: (String) -> Boolean
) : ListAdapter<String, RecyclerView.ViewHolder>(IconDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IconSelectViewHolder(
            itemClick, isSelected,
            ItemImIconBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        holder as IconSelectViewHolder
        holder.binding.iconUrl = item
        holder.binding.executePendingBindings()
        Glide.with(holder.binding.icon)
            .load(FilePickerUtils.toScaledUrl(item, false))
            .into(holder.binding.icon)
        // INVISIBLE rather than GONE keeps the mark's space reserved, so the row does not change
        // size when its selection flips.
        holder.binding.iconSelect.visibility =
            if (holder.isSelect(item)) View.VISIBLE else View.INVISIBLE
    }

    class IconSelectViewHolder(
        val itemClick: (String) -> Unit,
        val isSelect: (String) -> Boolean,
        val binding: ItemImIconBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.clickListener = View.OnClickListener {
                // The click hands back the exact URL string that was stored on this row during the
                // last bind.
                itemClick(binding.iconUrl!!)
            }
        }
    }
}
