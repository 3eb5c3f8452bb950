/*
 * Renders one comment as a single header row: avatar, nickname, time line, rich-text body, reply
 * count, attached images, user title and level. The adapter inflates nothing and hands back the
 * PostsCommentHolder given to it. Binding reads the mutable comment field, so assigning a new
 * comment and rebinding refreshes the header. Binding can also write into the comment by filling
 * in a missing levelInfo.
 */
package com.netease.uu.adapter

import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.utils.TimeUtils
import com.netease.nim.uikit.business.team.activity.TeamEntryClickListener
import com.netease.sj.R
import com.netease.uu.holder.PostsCommentHolder
import com.netease.uu.model.comment.Comment
import com.netease.uu.model.comment.ExtraImage
import com.netease.uu.model.growth.LevelInfo
import app.comment.ui.CommentTextBinder
import app.comment.ui.OpenWebLinkClickListener
import richtext.SpannableBuilder
import app.image.AppPrefs
import app.image.AccountManager
import com.netease.ps.framework.utils.VersionUtils
import app.image.NumberFormatter

class CommentHeaderAdapter(@JvmField var comment: Comment, private val postsHolder: PostsCommentHolder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every call returns the same supplied holder, and getItemCount is 1, so this gives one
        // header row.
        return postsHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PostsCommentHolder
        val comment = this.comment
        holder.comment = comment
        VersionUtils.loadAvatar(comment.user, holder.binding.rivAvatar)
        // createdTime is multiplied by 1000 before formatting, which treats it as seconds
        // converted to milliseconds; for example, 90 becomes 90000.
        val time = TimeUtils.getFormatTime(true, comment.createdTime * 1000L)
        // user type 3 is an official account
        if (comment.user.userType == 3) {
            holder.binding.time.text =
                String.format("%s %s", time, holder.context.getString(R.string.official_account))
        } else {
            val extra = comment.extra
            // Device text is added only when deviceName is set, although the text shown comes from
            // displayDeviceName.
            if (extra != null && extra.deviceName != null) {
                holder.binding.time.text = String.format(
                    "%s %s", time,
                    holder.context.getString(R.string.from_device_placeholder, extra.displayDeviceName)
                )
            } else {
                // With no device name and no official tag, the time line shows only the time.
                holder.binding.time.text = time
            }
        }
        holder.binding.nickname.text = comment.user.getNickName(holder.context)
        // Both branches set the typeface, so a reused holder never keeps a bold name from an
        // earlier comment.
        holder.binding.nickname.typeface = if (comment.user.isLogOff) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // Null or empty content hides the body, but buildRichText still runs on the next lines
        // either way.
        holder.binding.content.visibility = if (TextUtils.isEmpty(comment.content)) View.GONE else View.VISIBLE
        val contentView = holder.binding.content
        contentView.buildRichText(SpannableBuilder(null), comment.content, CommentTextBinder(holder, comment))
        holder.updateLikeState(false)
        // With actions hidden, the container gets a transparent background and no click handling.
        // Otherwise it gets the borderless item background and a TeamEntryClickListener bound to
        // the holder.
        if (!holder.showActions) {
            holder.binding.container.setBackgroundResource(R.color.transparent)
            holder.binding.container.setOnClickListener(null)
            holder.binding.container.isClickable = false
        } else {
            holder.binding.container.setBackgroundResource(R.drawable.item_bg_light_borderless)
            holder.binding.container.setOnClickListener(TeamEntryClickListener(holder, 2))
        }
        holder.binding.replyCount.text = holder.context.getString(
            R.string.reply_count_placeholder,
            NumberFormatter.formatCount(comment.replyCount, true)
        )
        val extra = comment.extra
        val images: List<ExtraImage>? = extra?.images
        // Images show only when extra exists and holds at least one image; a null or empty list
        // hides the view.
        if (extra != null && images != null && images.size > 0) {
            holder.binding.images.visibility = View.VISIBLE
            // pid is read from the holder's comment, which was set to this comment at the top of
            // the method.
            val pid = holder.comment?.pid
            val imagesView = holder.binding.images
            val commentExtra = extra
            imagesView.display(commentExtra.images, holder.activity, commentExtra.posts.communityId, pid)
        } else {
            holder.binding.images.visibility = View.GONE
        }
        // When userExtra exists, the user tag is hidden and the title is shown if set, or kept
        // INVISIBLE so it still takes up space. When userExtra is null, neither view is changed
        // here.
        if (comment.user.userExtra != null) {
            holder.binding.userTag.visibility = View.GONE
            if (comment.user.userExtra!!.userTitle != null) {
                holder.binding.userTitle.visibility = View.VISIBLE
                val titleView = holder.binding.userTitle
                titleView.setUserTitle(
                    titleView.context, comment.user.userExtra!!.userTitle!!, true, 0.5f, 8,
                    Rect(4, 0, 4, 0)
                )
            } else {
                holder.binding.userTitle.visibility = View.INVISIBLE
            }
        }
        val userExtra = comment.user.userExtra
        val levelInfo: LevelInfo
        if (userExtra != null) {
            // fall back to the logged-in user's level when the comment is theirs and carries none
            if (userExtra.levelInfo == null) {
                val userInfo = AppPrefs.getUserInfo()
                // The fallback needs the stored user's id to equal the commenter's uid and a
                // non-null level from AccountManager. Otherwise an empty LevelInfo is stored.
                // Either way the value is written into the comment, so later binds skip this step.
                if (userInfo != null && userInfo.id == comment.user.uid && AccountManager.getInstance().levelInfo != null) {
                    comment.user.userExtra!!.levelInfo = AccountManager.getInstance().levelInfo
                } else {
                    comment.user.userExtra!!.levelInfo = LevelInfo()
                }
            }
            levelInfo = comment.user.userExtra!!.levelInfo!!
        } else {
            // Without userExtra, a fresh LevelInfo is used for display only and nothing is stored.
            levelInfo = LevelInfo()
        }
        // The level view is always shown, even when the level comes from a default LevelInfo.
        holder.binding.levelView.visibility = View.VISIBLE
        holder.binding.levelView.setLevel(levelInfo.level)
        holder.binding.levelView.setOnClickListener(OpenWebLinkClickListener())
    }

    override fun getItemCount() = 1
}
