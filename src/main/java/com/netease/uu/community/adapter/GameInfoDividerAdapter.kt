/*
 * Supplies one divider row that is shown or hidden by the dividerVisible flag, which is read each
 * time the row is bound.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.adapter.HeaderFooterAdapter
import com.netease.uu.common.databinding.ItemGameInfoUnbindDividerBinding

class GameInfoDividerAdapter : HeaderFooterAdapter<RecyclerView.ViewHolder>() {
    class GameInfoDividerViewHolder(val binding: ItemGameInfoUnbindDividerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Setting this does not refresh the row by itself. The new value appears only after the holder
     * is bound again.
     */
    var dividerVisible = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGameInfoUnbindDividerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GameInfoDividerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GameInfoDividerViewHolder).binding.root.visibility =
            if (dividerVisible) View.VISIBLE else View.GONE
    }
}
