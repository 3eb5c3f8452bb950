/*
 * Shows a list of IMGroup rows, each with a radio button. The click action and the checked state
 * both come from the two functions the caller passes in, so the selection lives with the caller,
 * not here. Rows are diffed by IMGroupDiffCallback. Each bind sets the group on the binding,
 * flushes it, loads the icon and reads the radio state from isSelected.
 */
package com.netease.ps.im.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.ps.im.databinding.ItemCreateGroupSelectGameBinding
import com.netease.ps.im.model.IMGroup

class CreateGroupIMGroupSelectAdapter(
    val itemClick: (IMGroup) -> Unit,
    val isSelected: (IMGroup) -> Boolean
) : ListAdapter<IMGroup, RecyclerView.ViewHolder>(IMGroupDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IMGroupSelectViewHolder(
            itemClick, isSelected,
            ItemCreateGroupSelectGameBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        holder as IMGroupSelectViewHolder
        holder.binding.group = item
        holder.binding.executePendingBindings()
        holder.binding.icon.display(item.icon)
        // The radio is set only during a bind, so when the selection changes, the affected rows
        // must be rebound (for example through a notify call) before the old choice unchecks.
        holder.binding.radioSelect.isChecked = holder.isSelectIMGroup(item)
    }

    class IMGroupSelectViewHolder(
        val itemClick: (IMGroup) -> Unit,
        val isSelectIMGroup: (IMGroup) -> Boolean,
        val binding: ItemCreateGroupSelectGameBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.clickListener = View.OnClickListener {
                // The group is set in onBindViewHolder before a bound row can be clicked; the !!
                // relies on that order.
                itemClick(binding.group!!)
            }
        }

        companion object {
            const val TYPE_DEFAULT = 0
        }
    }
}
