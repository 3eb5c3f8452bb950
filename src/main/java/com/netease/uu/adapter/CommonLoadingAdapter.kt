/*
 * Shows one fixed loading row, inflated from item_comment_loading, with nothing to bind.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemCommentLoadingBinding

class CommonLoadingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment_loading, parent, false)
        val binding = ItemCommentLoadingBinding.bind(view)
        return ViewHolder(binding)
    }

    /**
     * The cast is the only work done here, and it throws ClassCastException if a holder of another
     * type is passed in.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
    }

    /**
     * The count is fixed at 1, whatever state any loading is in.
     */
    override fun getItemCount() = 1

    class ViewHolder(binding: ItemCommentLoadingBinding): RecyclerView.ViewHolder(binding.root)
}
