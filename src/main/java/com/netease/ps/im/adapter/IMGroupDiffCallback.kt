/*
 * Treats two IMGroup entries as the same row when their ids match, and rebinds a row only when the
 * entries are unequal by ==.
 */
package com.netease.ps.im.adapter

import androidx.recyclerview.widget.DiffUtil
import com.netease.ps.im.model.IMGroup

class IMGroupDiffCallback : DiffUtil.ItemCallback<IMGroup>() {

    override fun areItemsTheSame(oldItem: IMGroup, newItem: IMGroup): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: IMGroup, newItem: IMGroup): Boolean {
        return oldItem == newItem
    }

}
