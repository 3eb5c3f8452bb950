/*
 * Shows a list of interaction notifications in a RecyclerView, using two card layouts: items whose
 * momentType is "PUBLISH" get a full post card through MomentPostHolder, and every other type gets
 * a compact card through MomentViewHolder. getItemViewType picks the layout, onCreateViewHolder
 * inflates it and checks that each required child view is there, and onBindViewHolder chooses its
 * path by the holder's class. The DiffUtil callback matches items by id and compares their
 * contents with equals. During binding the compact path writes emoji-processed text back into the
 * notification objects, so the list items themselves change as they are shown.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.netease.uu.utils.TimeUtils
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.netease.sj.R
import com.netease.uu.activity.PostsCommentDetailActivity
import com.netease.uu.common.databinding.ItemMomentBinding
import com.netease.uu.common.databinding.ItemMomentPostBinding
import com.netease.uu.community.holder.MomentPostHolder
import com.netease.uu.core.UUActivity
import com.netease.uu.model.comment.InteractionNotification
import com.netease.uu.utils.setClickHandler
import com.netease.uu.utils.setInteractionText
import com.netease.uu.widget.ClickableMovementMethod
import com.netease.uu.widget.CustomClipConstraintLayout
import com.netease.uu.widget.LevelMedalView
import com.netease.uu.widget.MiddleMultilineTextView
import com.netease.uu.widget.PostImagesLayout
import com.netease.uu.widget.SuffixTextView
import com.netease.uu.widget.UserTitleView
import app.image.AccountManager
import app.image.EmojiManager2
import com.netease.uu.utils.getString as getString3
import app.image.ImageUrls.toScaledUrl
import com.bumptech.glide.request.RequestOptions
import app.post.ui.CommentNotifyAction
import app.post.ui.MomentEditClickListener
import app.post.ui.MomentMoreClickListener
import share.CommentShareDialog
import lib.core.base.common.util.ValidationHelper as DataChecks

class MomentAdapter(
    @JvmField val activity: UUActivity,
    @JvmField val viewMode: Int
) : ListAdapter<InteractionNotification, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<InteractionNotification>() {
    /**
     * Two notifications count as the same row when their ids are equal, even if other fields
     * differ; areContentsTheSame then decides whether that row is rebound.
     */
    override fun areItemsTheSame(oldItem: InteractionNotification, newItem: InteractionNotification): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Uses the model's equals, so whether a changed field triggers a rebind depends on how
     * InteractionNotification defines equality.
     */
    override fun areContentsTheSame(oldItem: InteractionNotification, newItem: InteractionNotification): Boolean {
        return oldItem == newItem
    }
}) {
    // View type 0 is used only for "PUBLISH" and type 1 for everything else; for example,
    // "LIKE_POST" gives 1 and so the item_moment layout. onCreateViewHolder depends on exactly
    // these two values.
    override fun getItemViewType(position: Int): Int = if (getItem(position).momentType == "PUBLISH") 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 builds the post card; any other value falls through to the compact card below.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_moment_post, parent, false)
            // Each required view is looked up in order; the first one missing is reported
            var missingId = R.id.avatar
            // A failed lookup leaves the run block with return@run, and control drops to the throw
            // after it. A complete lookup returns from onCreateViewHolder itself, so the throw is
            // reached only when a view is missing.
            run {
                val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.avatar) ?: return@run
                missingId = R.id.cl_comment
                val clComment = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_comment) ?: return@run
                missingId = R.id.cl_like
                val clLike = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_like) ?: return@run
                missingId = R.id.cl_post_link
                // The result is discarded, but the view must still exist; its absence throws just
                // like a view that is used.
                ViewBindings.findChildViewById<CustomClipConstraintLayout>(view, R.id.cl_post_link) ?: return@run
                missingId = R.id.cl_user_info
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_user_info) ?: return@run
                missingId = R.id.content
                val content = ViewBindings.findChildViewById<SuffixTextView>(view, R.id.content) ?: return@run
                missingId = R.id.desc
                val desc = ViewBindings.findChildViewById<TextView>(view, R.id.desc) ?: return@run
                missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) ?: return@run
                missingId = R.id.entry
                val entry = ViewBindings.findChildViewById<ImageView>(view, R.id.entry) ?: return@run
                missingId = R.id.fl_community_name
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_community_name) ?: return@run
                missingId = R.id.iv_community_label
                ViewBindings.findChildViewById<ImageView>(view, R.id.iv_community_label) ?: return@run
                missingId = R.id.level_medal
                val levelMedal = ViewBindings.findChildViewById<LevelMedalView>(view, R.id.level_medal) ?: return@run
                missingId = R.id.like
                val like = ViewBindings.findChildViewById<TextView>(view, R.id.like) ?: return@run
                missingId = R.id.link_button
                val linkButton = ViewBindings.findChildViewById<TextView>(view, R.id.link_button) ?: return@run
                missingId = R.id.link_icon
                val linkIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.link_icon) ?: return@run
                missingId = R.id.link_title
                val linkTitle = ViewBindings.findChildViewById<TextView>(view, R.id.link_title) ?: return@run
                missingId = R.id.ll_audit_state
                val llAuditState = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_audit_state) ?: return@run
                missingId = R.id.ll_post_content
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_post_content) ?: return@run
                missingId = R.id.media_container
                val mediaContainer = ViewBindings.findChildViewById<PostImagesLayout>(view, R.id.media_container) ?: return@run
                missingId = R.id.nickname
                val nickname = ViewBindings.findChildViewById<TextView>(view, R.id.nickname) ?: return@run
                missingId = R.id.reply
                val reply = ViewBindings.findChildViewById<TextView>(view, R.id.reply) ?: return@run
                // This id comes from a different R class than the other lookups, so it must be
                // declared in that package's resources.
                missingId = com.sdk.R.id.time
                val time = ViewBindings.findChildViewById<TextView>(view, com.sdk.R.id.time) ?: return@run
                missingId = R.id.tv_algorithm
                val tvAlgorithm = ViewBindings.findChildViewById<TextView>(view, R.id.tv_algorithm) ?: return@run
                missingId = R.id.tv_audit_state
                val tvAuditState = ViewBindings.findChildViewById<TextView>(view, R.id.tv_audit_state) ?: return@run
                missingId = R.id.tv_community_name
                val tvCommunityName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_community_name) ?: return@run
                missingId = R.id.tv_post_title
                val tvPostTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_post_title) ?: return@run
                missingId = R.id.user_extra_info
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.user_extra_info) ?: return@run
                missingId = R.id.user_title
                val userTitle = ViewBindings.findChildViewById<UserTitleView>(view, R.id.user_title) ?: return@run
                missingId = R.id.vip
                val vip = ViewBindings.findChildViewById<ImageView>(view, R.id.vip) ?: return@run
                missingId = R.id.vote_deadline
                val voteDeadline = ViewBindings.findChildViewById<TextView>(view, R.id.vote_deadline) ?: return@run
                missingId = R.id.vote_layout
                val voteLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.vote_layout) ?: return@run
                missingId = R.id.vote_list
                val voteList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.vote_list) ?: return@run
                missingId = R.id.vote_title
                val voteTitle = ViewBindings.findChildViewById<MiddleMultilineTextView>(view, R.id.vote_title) ?: return@run
                missingId = R.id.vote_total
                val voteTotal = ViewBindings.findChildViewById<TextView>(view, R.id.vote_total) ?: return@run
                missingId = R.id.vote_count
                val voteCount = ViewBindings.findChildViewById<TextView>(view, R.id.vote_count) ?: return@run
                // The arguments are positional and must match the binding constructor's parameter
                // order. Views that are only checked above are not passed.
                val binding = ItemMomentPostBinding(
                    view as RelativeLayout,
                    avatar, clComment, clLike, content, desc,
                    divider, entry, levelMedal, like, linkButton,
                    linkIcon, linkTitle, llAuditState, mediaContainer, nickname,
                    reply, time, tvAlgorithm, tvAuditState, tvCommunityName,
                    tvPostTitle, userTitle, vip, voteDeadline, voteLayout,
                    voteList, voteTitle, voteTotal, voteCount
                )
                return MomentPostHolder(activity, binding)
            }
            // getResourceName turns the saved id into its full "package:type/entry" name so that
            // the error names the missing view.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Every view type other than 0 uses the compact layout, which has its own set of required
        // ids.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_moment, parent, false)
        // Each required view is looked up in order; the first one missing is reported
        var missingId = R.id.avatar
        run {
            val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.avatar) ?: return@run
            missingId = R.id.cl_comment
            // In this layout cl_comment is a FrameLayout, whereas in the post layout it is a
            // ConstraintLayout; the generic type must match each layout.
            val clComment = ViewBindings.findChildViewById<FrameLayout>(view, R.id.cl_comment) ?: return@run
            missingId = R.id.cl_community_name
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.cl_community_name) ?: return@run
            missingId = R.id.cl_like
            val clLike = ViewBindings.findChildViewById<FrameLayout>(view, R.id.cl_like) ?: return@run
            missingId = R.id.cl_post
            val clPost = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_post) ?: return@run
            missingId = R.id.cl_subject
            val clSubject = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_subject) ?: return@run
            missingId = R.id.comment
            ViewBindings.findChildViewById<TextView>(view, R.id.comment) ?: return@run
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<TextView>(view, R.id.content) ?: return@run
            missingId = R.id.divider
            ViewBindings.findChildViewById<View>(view, R.id.divider) ?: return@run
            missingId = R.id.iv_community_label
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_community_label) ?: return@run
            missingId = R.id.iv_video_play
            val ivVideoPlay = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video_play) ?: return@run
            missingId = R.id.like
            ViewBindings.findChildViewById<TextView>(view, R.id.like) ?: return@run
            missingId = R.id.moment_type
            val momentType = ViewBindings.findChildViewById<TextView>(view, R.id.moment_type) ?: return@run
            missingId = R.id.riv_quota_pic
            val rivQuotaPic = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.riv_quota_pic) ?: return@run
            missingId = com.sdk.R.id.time
            val time = ViewBindings.findChildViewById<TextView>(view, com.sdk.R.id.time) ?: return@run
            missingId = R.id.tv_community_name
            val tvCommunityName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_community_name) ?: return@run
            missingId = R.id.tv_my_comment
            val tvMyComment = ViewBindings.findChildViewById<TextView>(view, R.id.tv_my_comment) ?: return@run
            missingId = R.id.tv_quota_content
            val tvQuotaContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_quota_content) ?: return@run
            missingId = R.id.username
            val username = ViewBindings.findChildViewById<TextView>(view, R.id.username) ?: return@run
            missingId = R.id.view_segment
            val viewSegment = ViewBindings.findChildViewById<View>(view, R.id.view_segment) ?: return@run
            // Same positional rule as the post binding: the order must follow ItemMomentBinding's
            // constructor. Views that are only checked, such as comment, like and divider, are not
            // passed.
            val binding = ItemMomentBinding(
                view as ConstraintLayout,
                avatar, clComment, clLike, clPost,
                clSubject, content, ivVideoPlay, momentType, rivQuotaPic,
                time, tvCommunityName, tvMyComment, tvQuotaContent, username,
                viewSegment
            )
            return MomentViewHolder(activity, binding)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Branches on the holder's class instead of the view type. Because RecyclerView only reuses a
    // holder for positions with the same view type, a MomentPostHolder here always gets a
    // "PUBLISH" item.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val moment = getItem(position)
        if (holder is MomentPostHolder) {
            holder.notification = moment
            // A "PUBLISH" notification must carry a post; if post is null, the !! throws a
            // NullPointerException during binding.
            val post = moment.post!!

            holder.bind(post)

            // These four views are hidden after bind runs, so they stay hidden whatever bind set
            // on them.
            holder.momentBinding.vip.visibility = View.GONE
            holder.momentBinding.desc.visibility = View.GONE
            holder.momentBinding.userTitle.visibility = View.GONE
            holder.momentBinding.levelMedal.visibility = View.GONE

            // The post's createdTime is passed unscaled, while the compact branch multiplies the
            // notification's createdTime by 1000 before formatting.
            holder.momentBinding.time.text = TimeUtils.getFormatTime(false, holder.post!!.createdTime)

            holder.clickCallback = CommentNotifyAction(moment)

            holder.momentBinding.divider.visibility = View.VISIBLE

            // The audit badge and the status-based comment and like rows apply only to the current
            // user's own posts; other users' posts always hide the badge.
            val mine = AccountManager.getInstance().isCurrentUserId(holder.post!!.userInfo.id)
            if (mine) {
                // status: 1 passed, 2 under review, 3 rejected
                holder.momentBinding.clComment.visibility = if (holder.post!!.status == 1) View.VISIBLE else View.GONE
                holder.momentBinding.clLike.visibility = if (holder.post!!.status == 1) View.VISIBLE else View.GONE
                when (holder.post!!.status) {
                    // Under review: yellow text, no entry arrow, and no click action on the badge.
                    2 -> {
                        holder.momentBinding.llAuditState.setBackgroundResource(R.drawable.bg_post_auditing)
                        holder.momentBinding.tvAuditState.text =
                            holder.momentBinding.root.resources.getString(R.string.post_auditing)
                        holder.momentBinding.entry.setImageDrawable(null)
                        holder.momentBinding.tvAuditState.setTextColor(
                            ContextCompat.getColor(
                                holder.momentBinding.root.context,
                                R.color.sj_common_dark_yellow
                            )
                        )
                        // Requests a fresh layout pass for the badge after its background and text
                        // have changed.
                        holder.momentBinding.llAuditState.requestLayout()
                        holder.momentBinding.llAuditState.visibility = View.VISIBLE
                        // Clears any badge listener left by an earlier status-3 binding of this
                        // recycled holder.
                        holder.momentBinding.llAuditState.setOnClickListener(null)
                    }
                    // Rejected: red entry arrow, the whole item opens the edit action, and the
                    // badge opens the more action.
                    3 -> {
                        holder.momentBinding.llAuditState.visibility = View.VISIBLE
                        holder.momentBinding.llAuditState.setBackgroundResource(R.drawable.bg_post_check_fail)
                        holder.momentBinding.tvAuditState.text =
                            holder.momentBinding.root.resources.getString(R.string.post_audit_no_pass)
                        holder.momentBinding.entry.setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.ic_red_entry
                            )
                        )
                        // A ColorStateList lets the text color change with the badge's pressed or
                        // enabled state, unlike the single color used for status 2.
                        holder.momentBinding.tvAuditState.setTextColor(
                            ContextCompat.getColorStateList(
                                holder.momentBinding.root.context,
                                R.color.post_audit_fail
                            )
                        )

                        holder.itemView.setClickHandler(MomentEditClickListener(holder, moment))
                        holder.momentBinding.llAuditState.setClickHandler(MomentMoreClickListener(holder))
                    }
                    else -> {
                        holder.momentBinding.llAuditState.visibility = View.GONE
                    }
                }
            } else {
                holder.momentBinding.llAuditState.visibility = View.GONE
            }

            // Ends here so that the compact-card code below never runs for a post holder.
            return
        }
        if (holder is MomentViewHolder) {
            // The holder keeps the notification, and the code below reads many fields through
            // holder.moment, so it has to be set first.
            holder.moment = moment
            with(holder.binding) {

                // The listeners are created again on every bind, so a recycled holder never acts
                // on the notification it showed before.
                tvCommunityName.setClickHandler(InteractionCommunityClickListener(moment, this@MomentAdapter, holder))
                tvMyComment.setClickHandler(MomentReplyClickListener(holder, moment))
                clSubject.setClickHandler(MomentPostLinkClickListener(moment, holder))
                ClickableMovementMethod.disableOuterClickable(content)
                val context = holder.activity
                // The emoji-replaced text is written back into the notification's own reply,
                // comment and subject, so the list item keeps the converted text after binding.
                holder.moment.reply?.let { it.content = EmojiManager2.replaceEmojiTags(context, it.content) }
                holder.moment.comment?.let { it.content = EmojiManager2.replaceEmojiTags(context, it.content) }
                // Unlike reply and comment just above, subject is read without a null check here.
                holder.moment.subject.title = EmojiManager2.replaceEmojiTags(context, holder.moment.subject.title)
                holder.moment.subject.content = EmojiManager2.replaceEmojiTags(context, holder.moment.subject.content)

                // The avatar is cropped to a circle, and the default user cover serves both as the
                // placeholder and as the error image.
                Glide.with(holder.activity)
                    .load(moment.user.avatar.toScaledUrl(false))
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.img_cover_user_default_light)
                    .error(R.drawable.img_cover_user_default_light)
                    .into(avatar)

                username.text = moment.user.nickname

                // A compact card requires communityInfo; if it is null, the !! throws.
                tvCommunityName.text = moment.communityInfo!!.name

                // The notification time is multiplied by 1000 before formatting; for example,
                // 1,700,000,000 becomes 1,700,000,000,000.
                time.text = TimeUtils.getFormatTime(false, moment.createdTime * 1000)

                // The comment and like containers are always hidden on compact cards.
                clComment.visibility = View.GONE
                clLike.visibility = View.GONE
                tvQuotaContent.setTextColor(ContextCompat.getColor(holder.activity, R.color.common_gray))
                holder.moment.subject?.let { subject ->
                    tvQuotaContent.text = if (!DataChecks.isValid(subject.title) && !DataChecks.isValid(subject.content)) {
                        String.format("%s %s", holder.moment.user.nickname, root.resources.getString(R.string.post_video))
                    } else if (!DataChecks.isValid(subject.title)) {
                        subject.content
                    } else if (!DataChecks.isValid(subject.content)) {
                        subject.title
                    } else {
                        String.format("%s\n%s", subject.title, subject.content)
                    }
                    clPost.visibility = View.VISIBLE
                    // postType 1 shows no picture, 4 is a vote
                    when (subject.postType) {
                        1 -> {
                            ivVideoPlay.visibility = View.GONE
                            rivQuotaPic.visibility = View.GONE
                        }
                        4 -> {
                            ivVideoPlay.visibility = View.GONE
                            rivQuotaPic.visibility = View.VISIBLE
                            Glide.with(rivQuotaPic)
                                .load(R.drawable.ic_vote_default)
                                .into(rivQuotaPic)
                        }
                        else -> {
                            // A valid url loads a scaled bitmap; otherwise the default cover is
                            // set directly, so a recycled image view does not keep the previous
                            // picture.
                            if (DataChecks.isValid(subject.url)) {
                                Glide.with(rivQuotaPic)
                                    .asBitmap()
                                    .load(subject.url.toScaledUrl(true))
                                    .placeholder(R.drawable.img_cover_default)
                                    .into(rivQuotaPic)
                            } else {
                                rivQuotaPic.setImageDrawable(ContextCompat.getDrawable(rivQuotaPic.context, R.drawable.img_cover_default))
                            }
                            // The play icon overlays the thumbnail only when the subject is not an
                            // image post.
                            ivVideoPlay.visibility = if (!subject.isImagePost()) View.VISIBLE else View.GONE
                            rivQuotaPic.visibility = View.VISIBLE
                        }
                    }
                }

                // The user's own comment line appears only for replies to and likes of a comment,
                // as "displayName: content". The separator shows only when that content is valid.
                if (holder.moment.momentType == "REPLY_COMMENT" || holder.moment.momentType == "LIKE_COMMENT") {
                    viewSegment.visibility = if (DataChecks.isValid(holder.moment.comment.content)) View.VISIBLE else View.GONE
                    tvMyComment.setInteractionText(
                        "${holder.moment.comment.displayName}: ${holder.moment.comment.content}",
                        holder.moment.comment.images,
                        R.color.common_gray,
                        MomentImagesViewer(holder)
                    )
                    tvMyComment.visibility = View.VISIBLE
                } else {
                    viewSegment.visibility = View.GONE
                    tvMyComment.visibility = View.GONE
                }
                // For likes the main text is hidden, because the liked comment or post is already
                // shown in the quote and comment lines.
                content.visibility = if (holder.moment.momentType == "LIKE_COMMENT" || holder.moment.momentType == "LIKE_POST") View.GONE else View.VISIBLE

                // Picks the text and images to show as the main content. "REPLY" takes them from
                // the comment and "REPLY_COMMENT" from the reply; every other type yields null and
                // leaves the content text untouched here.
                val contentAndImages = when (holder.moment.momentType) {
                    "REPLY" -> {
                        val comment = holder.moment.comment
                        comment?.content to comment?.images
                    }
                    "REPLY_COMMENT" -> {
                        val reply = holder.moment.reply
                        reply?.content to reply?.images
                    }
                    else -> null
                }
                // When a pair exists, its text must be non-null; the !! throws if the comment or
                // reply has no content.
                contentAndImages?.let { pair ->
                    content.setInteractionText(
                        pair.first!!,
                        pair.second,
                        R.color.common_black,
                        MomentListImagesViewer(pair, holder)
                    )
                }

                // For votes, the selected options replace the content text, joined with ", "; for
                // example, ["A", "B"] shows "A, B". If voteComment or selected is null, the text
                // stays as it was.
                if (holder.moment.momentType == "VOTE") {
                    holder.moment.voteComment?.selected?.let {
                        content.text = it.joinToString()
                    }
                }
                // Sets the action label and the click target for each type. A type not listed here
                // leaves the label and click handlers from the last binding of this holder.
                when (moment.momentType) {
                    "REPLY" -> {
                        momentType.text =
                            getString3(R.string.moment_reply_post)
                        content.setClickHandler(MomentCidClickListenerAlt(holder, moment))
                    }
                    "LIKE_COMMENT" -> {
                        momentType.text =
                            getString3(R.string.moment_like_moment)
                        tvMyComment.setClickHandler(MomentMessageClickListener(moment, holder))
                    }
                    "REPLY_COMMENT" -> {
                        // The name of the comment's author follows the label after a space; when
                        // displayName is null, only the label and the trailing space remain.
                        momentType.text =
                            getString3(R.string.moment_reply_comment) + " " + (moment.comment.displayName
                                ?: "")
                        content.setClickHandler(MomentCidClickListener(holder, moment))
                    }
                    "LIKE_POST" -> {
                        momentType.text =
                            getString3(R.string.moment_like_post)
                    }
                    "VOTE" -> {
                        momentType.text =
                            getString3(R.string.moment_vote_option)
                        content.setClickHandler(MomentReadClickListener(moment, holder))
                    }
                }
            }

        }
    }

    // An inner class, so each holder holds a reference to the adapter that created it.
    inner class MomentViewHolder(
        @JvmField val activity: UUActivity,
        val binding: ItemMomentBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set in onBindViewHolder before anything reads it; reading it on a holder that has never
         * been bound throws UninitializedPropertyAccessException.
         */
        lateinit var moment: InteractionNotification

        /**
         * The arguments are ordered community id, post id, then comment share id; the dialog gets
         * all three before show() is called.
         */
        @JvmField val onPostClick: (String, String, String?) -> Unit =
            { communityId, postId, commentShareId ->
                CommentShareDialog(activity).apply {
                    this.commentShareId = commentShareId
                    this.cid = communityId
                    this.pid = postId
                    this.show()
                }
            }

        /**
         * The flag passed to the detail screen is the negation of anonymous, so true means the
         * comment is not anonymous.
         */
        @JvmField val onCommentClick: (String, Boolean) -> Unit =
            { commentId, anonymous ->
                PostsCommentDetailActivity.launch(
                    activity, commentId, !anonymous
                )
            }
    }

}
