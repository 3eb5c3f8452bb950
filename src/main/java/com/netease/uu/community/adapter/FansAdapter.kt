/*
 * Shows a list of Fans rows, each with an avatar, a nickname and a follow button, and diffs the
 * rows by userId. onBindViewHolder copies the item and the adapter's listType into the reusable
 * FansViewHolder, then calls bindFollowButton. The click handlers are installed once in the
 * holder's init, so they always act on the row that was bound last. A follow-button click logs an
 * event chosen by listType, then passes the holder to AccountManager.requireLogin inside a
 * FansFollowCallback.
 */
package com.netease.uu.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemAccountFansBinding
import com.netease.uu.community.activity.UserCenterActivity
import com.netease.uu.model.Fans
import com.netease.uu.model.log.personal.AccountFollowButtonClickLog
import com.netease.uu.utils.setClickHandler
import com.netease.uu.utils.setFollowText
import app.eventlog.EventLogger
import app.image.AccountManager
import app.image.ImageUrls.toScaledUrl
import com.bumptech.glide.request.RequestOptions

class FansAdapter(
  val context: Context,
  val listType: Int
) : ListAdapter<Fans, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Fans>() {
  /**
   * Rows match by userId, so a change in follow state for the same user is an update in place.
   * areContentsTheSame then uses Fans equality to decide whether that row rebinds.
   */
  override fun areItemsTheSame(oldItem: Fans, newItem: Fans): Boolean =
    oldItem.userId == newItem.userId

  override fun areContentsTheSame(oldItem: Fans, newItem: Fans): Boolean =
    oldItem == newItem
}) {

  class FansViewHolder(@JvmField val context: Context, @JvmField val binding: ItemAccountFansBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in onBindViewHolder. The click handlers and bindFollowButton read it, so they only
     * work after the holder has been bound once.
     */
    lateinit var fans: Fans
    /**
     * Copied from the adapter on every bind. A value of 1 selects the fans-list log, and any other
     * value selects the follow-list log.
     */
    var listType: Int = 1

    init {
      binding.root.setClickHandler {
        UserCenterActivity.start(context, fans.userId)
      }
      binding.follow.setClickHandler {
        // True only when the shown state is 0. For example, followed = 2 gives false to both the
        // log and the callback.
        val currentIsFollow = fans.followed == 0
        if (listType == 1) {
          EventLogger.info(AccountFollowButtonClickLog.fansList(currentIsFollow))
        } else {
          EventLogger.info(AccountFollowButtonClickLog.followList(currentIsFollow))
        }
        AccountManager.getInstance().requireLogin(
          context,
          FansFollowCallback(this@FansViewHolder, currentIsFollow)
        )
      }
    }

    fun bindFollowButton() {
      binding.follow.apply {
        // Hidden when the row's userId is the current account's id, and shown for everyone else.
        visibility =
          if (AccountManager.getInstance().isCurrentUserId(fans.userId)) {
            View.GONE
          } else {
            View.VISIBLE
          }

        // Values other than 0, 1 and 2 change nothing here, so a recycled view keeps the
        // background, text and colour of the row it showed before.
        when (fans.followed) {
          // 未关注的状态
          0 -> {
            setBackgroundResource(R.drawable.bg_follow_community_button)
            setFollowText(R.string.account_unfollow)
            setTextColor(ContextCompat.getColor(this@FansViewHolder.context, R.color.sj_common_black))
          }
          // 已关注
          1 -> {
            setBackgroundResource(R.drawable.bg_mutual_follow)
            setText(R.string.account_followed)
            setTextColor(ContextCompat.getColor(this@FansViewHolder.context, R.color.common_gray))
          }
          // 互相关注
          2 -> {
            setBackgroundResource(R.drawable.bg_mutual_follow)
            setText(R.string.account_mutual_followed)
            setTextColor(ContextCompat.getColor(this@FansViewHolder.context, R.color.common_gray))
          }
        }
      }
    }

  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val fansHolder = holder as FansViewHolder
    val fans = getItem(position)
    // fans and listType are set before bindFollowButton runs. That method reads the item, and the
    // click handlers read both fields.
    fansHolder.fans = fans
    fansHolder.listType = listType
    fansHolder.bindFollowButton()
    Glide.with(fansHolder.context)
      .load(fans.avatar.toScaledUrl(false))
      .apply(RequestOptions.circleCropTransform())
      .placeholder(R.drawable.img_cover_user_default_light)
      .into(fansHolder.binding.avatar)
    fansHolder.binding.nickname.text = fans.nickname
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    FansViewHolder(
      context, ItemAccountFansBinding.bind(
        LayoutInflater.from(parent.context).inflate(
          R.layout.item_account_fans, parent, false
        )
      )
    )
}
