/*
 * Shows the replies to one comment in a RecyclerView and diffs list updates by reply rid. The
 * constructor's list is submitted at once, and later lists go through ListAdapter.submitList,
 * which compares old and new items with the callback below. Each row is inflated from
 * item_comment_reply. Its child views are gathered into an ItemCommentReplyBinding and wrapped in
 * a ReplyHolder, which also gets the activity, the parent comment and the isPoster flag. Binding a
 * row hands that holder the reply at its position.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.imageview.ShapeableImageView
import com.netease.ps.framework.core.BaseActivity
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemCommentReplyBinding
import com.netease.uu.holder.ReplyHolder
import com.netease.uu.model.comment.Comment
import com.netease.uu.model.comment.Reply
import com.netease.uu.widget.ExpandableTextView
import com.netease.uu.widget.LevelMedalView
import com.netease.uu.widget.NineGridRecyclerView
import com.netease.uu.widget.UserTitleView

/**
 * activity, comment and isPoster are passed unchanged to every ReplyHolder this adapter creates,
 * and list is only the starting content.
 */
class ReplyListAdapter(
    list: List<Reply>,
    val activity: BaseActivity,
    val comment: Comment,
    val isPoster: Boolean
) : ListAdapter<Reply, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Reply>() {
    /**
     * Two replies count as the same row when their rid values match, so a reply whose content
     * changed is rebound in place rather than removed and inserted again.
     */
    override fun areItemsTheSame(oldItem: Reply, newItem: Reply): Boolean {
        return oldItem.rid == newItem.rid
    }

    override fun areContentsTheSame(
        oldItem: Reply,
        newItem: Reply
    ): Boolean {
        // Relies on Reply's equals; the row is rebound only when this is false for the same rid.
        return oldItem == newItem
    }
}) {

    init {
        // With no earlier list to compare against, every reply here arrives as an insertion.
        submitList(list)
    }

    // getItem reads the list most recently committed by submitList. The cast holds because
    // onCreateViewHolder only ever returns a ReplyHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReplyHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment_reply, parent, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.divider_space
        // divider_space and user_extra_info only have to exist; neither is passed to the binding.
        if (ViewBindings.findChildViewById<Space>(view, R.id.divider_space) != null) {
            missingId = R.id.etv_reply_content
            val replyContent = ViewBindings.findChildViewById<ExpandableTextView>(view, R.id.etv_reply_content)
            if (replyContent != null) {
                missingId = R.id.level_info
                val levelInfo = ViewBindings.findChildViewById<LevelMedalView>(view, R.id.level_info)
                if (levelInfo != null) {
                    missingId = R.id.ng_comment_image_list
                    val imageList =
                        ViewBindings.findChildViewById<NineGridRecyclerView>(view, R.id.ng_comment_image_list)
                    if (imageList != null) {
                        missingId = R.id.riv_avatar
                        val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.riv_avatar)
                        if (avatar != null) {
                            missingId = R.id.tv_nickname
                            val nickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                            if (nickname != null) {
                                missingId = R.id.tv_posts_reply_like
                                val like = ViewBindings.findChildViewById<TextView>(view, R.id.tv_posts_reply_like)
                                if (like != null) {
                                    missingId = R.id.tv_reply_desc
                                    val replyDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_reply_desc)
                                    if (replyDesc != null) {
                                        missingId = R.id.user_extra_info
                                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.user_extra_info)
                                            != null
                                        ) {
                                            missingId = R.id.user_title
                                            val userTitle =
                                                ViewBindings.findChildViewById<UserTitleView>(view, R.id.user_title)
                                            if (userTitle != null) {
                                                missingId = R.id.vip
                                                val vip = ViewBindings.findChildViewById<ImageView>(view, R.id.vip)
                                                if (vip != null) {
                                                    // Reached only when all eleven lookups succeed. The
                                                    // root must be a RelativeLayout or the cast throws
                                                    // ClassCastException, and the arguments are
                                                    // positional, so their order must match the
                                                    // binding's constructor.
                                                    val binding = ItemCommentReplyBinding(
                                                        view as RelativeLayout,
                                                        replyContent,
                                                        levelInfo,
                                                        imageList,
                                                        avatar,
                                                        nickname,
                                                        like,
                                                        replyDesc,
                                                        userTitle,
                                                        vip
                                                    )
                                                    return ReplyHolder(
                                                        binding,
                                                        activity,
                                                        comment,
                                                        isPoster
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is set just before each lookup, so it names the first view not found: a layout
        // lacking tv_nickname reports that id even if vip is missing too.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
