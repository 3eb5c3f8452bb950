/*
 * Compares icon URL strings by value for both identity and contents, so an unchanged string is
 * never rebound.
 */
package com.netease.ps.im.adapter

import androidx.recyclerview.widget.DiffUtil

class IconDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

}
