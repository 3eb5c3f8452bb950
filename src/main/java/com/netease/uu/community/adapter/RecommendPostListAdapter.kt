/*
 * Shows a list of recommended community posts, each bound through RecommendListHolder, a
 * CommonPostHolder subclass. The adapter takes the initial posts in its constructor and submits
 * them at once. Later refreshes of single rows go through notifyPostsChanged by post ID. The style
 * value is passed to every holder and picks the analytics tab name on a community-name click, and
 * whether that name is shown. A non-null zoneId adds a zone click log in onExtraAction.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.netease.ps.framework.utils.VersionUtils
import com.netease.uu.activity.CommunityActivity
import com.netease.uu.common.R
import com.netease.uu.common.databinding.ItemCommunityRecommendPostBinding
import com.netease.uu.community.holder.CommonPostHolder
import com.netease.uu.core.UUActivity
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.Post

import com.netease.ps.framework.view.OnViewClickListener
import app.core.shared.community.adapter.RecommendPostBindingWrapper
import app.community.log.PostItemCommunityEntryClickLog as CommunityNameClickLog
import app.core.shared.community.log.event.ZonePostClickLog
import app.eventlog.EventLogger as AnalyticsLogger
import com.netease.uu.utils.TimeUtils

class RecommendPostListAdapter(
    private val activity: UUActivity, postList: List<Post>,
    private val style: Int,
    private val zoneId: String? = null,
    private val category: CommunityCategory? = null,
) : ListAdapter<Post, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Post>() {
    /**
     * Rows are matched by postId, so a post whose other fields change keeps its row and is only
     * rebound.
     */
    override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean {
        return oldItem.postId == newItem.postId
    }

    /**
     * Uses Post's equals, so any difference it detects triggers a rebind of that row.
     */
    override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
        return oldItem == newItem
    }
}) {

    // Holds only the binding of the most recently created holder, because each onCreateViewHolder
    // call overwrites it; each holder keeps its own binding.
    private lateinit var binding: ItemCommunityRecommendPostBinding

    init {
        submitList(postList)
    }

    // For each given post ID, scans currentList and calls notifyItemChanged on every index whose
    // postId matches. Nothing happens for an empty ID list or an empty adapter.
    fun notifyPostsChanged(posts: List<String>) {
        posts.forEach {
            if (itemCount > 0) {
                repeat(itemCount) { _ ->
                    currentList.forEachIndexed { index, post ->
                        if (it == post.postId) {
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds RecommendListHolder.
        val recommendListHolder = holder as RecommendListHolder
        val postInfo = getItem(position)
        if (postInfo != null) {
            recommendListHolder.bind(postInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_community_recommend_post, parent, false)
        binding = ItemCommunityRecommendPostBinding.bind(view)
        return RecommendListHolder(activity, binding, style, category, zoneId)
    }

    class RecommendListHolder(
        activity: UUActivity, private val itemBinding: ItemCommunityRecommendPostBinding,
        private val style: Int,
        category: CommunityCategory?,
        private val zoneId: String?
    ) :
        CommonPostHolder(activity, RecommendPostBindingWrapper(itemBinding), category, style) {

        /**
         * Logs a zone post click only when the adapter was given a zoneId, with that zone and the
         * bound post's community and post IDs.
         */
        override fun onExtraAction() {
            if (zoneId != null) {
                AnalyticsLogger.Holder.INSTANCE.log(ZonePostClickLog(zoneId, post!!.communityId, post!!.postId))
            }
        }

        override fun bind(postInfo: Post) {
            super.bind(postInfo)
            // vote layout and media layout can not be shown at the same time
            itemBinding.voteLayout.visibility = if (postInfo.content.postVote == null) View.GONE else View.VISIBLE
            // Media shows only when there is no vote and the post has media: a post with both a
            // vote and media shows the vote and hides the media.
            itemBinding.pilMediaContainer.visibility =
                if (postInfo.content.postVote != null || !postInfo.content.hasMultiMedia()) View.GONE else View.VISIBLE
            // Without media the like row sits directly under the content with a top margin of 0,
            // and with media it gets the common 8dp dimension as its margin.
            if (!post!!.content.hasMultiMedia()) {
                (itemBinding.clLike.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
            } else {
                (itemBinding.clLike.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    VersionUtils.getDimensionPixelSize2(R.dimen.common_dp_8)
            }

            val boundCommunity = post!!.boundCommunity
            itemBinding.tvCommunityName.text = boundCommunity?.name
            // The listener reads post when clicked, so a recycled holder logs and opens the
            // community of the post it currently shows.
            itemBinding.clCommunityName.setOnClickListener(object : OnViewClickListener() {

                override fun onViewClick(view: View) {
                    // style 7 is logged as the recommend tab, any other style as the followed tab
                    if (style == 7) {
                        AnalyticsLogger.Holder.INSTANCE.log(CommunityNameClickLog("recommend_tab", post!!.communityId, post!!.postId))
                    } else {
                        AnalyticsLogger.Holder.INSTANCE.log(CommunityNameClickLog("followed_tab", post!!.communityId, post!!.postId))
                    }
                    CommunityActivity.launch(activity, post!!.communityId, null, null, null)
                }
            })
            // Style 9 uses INVISIBLE rather than GONE, so the name is hidden but still takes its
            // space in the layout.
            itemBinding.clCommunityName.visibility = if (style == 9) View.INVISIBLE else View.VISIBLE
            // A positive activatedTime shows the reply-time format. Zero or below falls back to
            // createdTime with the publish format.
            if (post!!.activatedTime > 0) {
                itemBinding.tvPostTimeDesc.text = itemView.context.getString(
                    R.string.content_reply_format,
                    TimeUtils.getFormatTime(post!!.activatedTime))
            } else {
                itemBinding.tvPostTimeDesc.text = itemView.context.getString(
                    R.string.community_publish_post_format,
                    TimeUtils.getFormatTime(post!!.createdTime))
            }
        }
    }

}
