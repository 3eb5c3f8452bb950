/*
 * Supplies a footer row inflated from footer_comment_message for a HeaderFooterAdapter. Its holder
 * only wraps the binding's root, and nothing is bound here.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.common.databinding.FooterCommentMessageBinding

class CommentMessageFooterAdapter() : HeaderFooterAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // without adding the view; RecyclerView attaches it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.footer_comment_message, parent, false)
        val binding = FooterCommentMessageBinding.bind(view)
        return FooterViewHolder(binding)
    }

    inner class FooterViewHolder(binding: FooterCommentMessageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
