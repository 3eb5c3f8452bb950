/*
 * Supplies one static row inflated from the followed-post empty layout. HeaderFooterAdapter fixes
 * the count at one and binds nothing, so only creation is needed here.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.common.databinding.ItemFollowedPostEmtpyBinding

class FollowedPostEmptyAdapter : HeaderFooterAdapter<RecyclerView.ViewHolder>() {
    /**
     * The parameter named position receives the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PostListEmptyHolder {
        val binding = ItemFollowedPostEmtpyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return PostListEmptyHolder(binding)
    }

    class PostListEmptyHolder(binding: ItemFollowedPostEmtpyBinding) :
            RecyclerView.ViewHolder(binding.root)
}
