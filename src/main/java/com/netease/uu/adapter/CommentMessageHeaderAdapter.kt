/*
 * Supplies the header row for the comment message list and wires its likes and favorites
 * containers to click handlers on each bind. The most recently created binding is kept on the
 * adapter, and each holder exposes the adapter, so outside code can reach the header views.
 * onHeaderAction is stored but not called in this class.
 */
package com.netease.uu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ClickRouter2
import com.netease.sj.R
import com.netease.uu.common.databinding.HeaderCommentMessageBinding
import app.im.team.ClickListener

class CommentMessageHeaderAdapter(
    val context: Context,
    val onHeaderAction: () -> Unit,
) : HeaderFooterAdapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder; reading it before the first holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HeaderCommentMessageBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.header_comment_message, parent, false)
        binding = HeaderCommentMessageBinding.bind(view)
        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HeaderViewHolder
        // Listeners are set through the adapter's stored binding rather than the holder's own, so
        // they go to the header created most recently.
        binding.likesContainer.setOnClickListener(ClickListener(this, 2))
        binding.favoritesContainer.setOnClickListener(ClickRouter2(this, 3))
    }

    inner class HeaderViewHolder(binding: HeaderCommentMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /** The adapter that made this holder; Java callers reach its binding through it. */
        @JvmField val headerAdapter: CommentMessageHeaderAdapter = this@CommentMessageHeaderAdapter
    }
}
