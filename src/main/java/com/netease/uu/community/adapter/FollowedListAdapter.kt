/*
 * Displays followed users as circular avatars with nicknames, matched by userId and compared by
 * equality for contents. The constructor list is submitted at once. Later lists arrive through
 * submitList, as the header adapter's updateList does. Each bind loads the avatar with Glide and
 * attaches a new FollowedUserAvatarClickListener built from that item and its holder.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemFollowedUserListBinding
import com.netease.uu.community.model.FollowedHeader
import com.netease.uu.community.model.FollowedHeader.FollowedInfo
import app.image.ImageUrls.toScaledUrl
import com.bumptech.glide.request.RequestOptions

class FollowedListAdapter constructor(
  followedInfoList: List<FollowedHeader.FollowedInfo>,
) : ListAdapter<FollowedInfo, RecyclerView.ViewHolder>(object :
  DiffUtil.ItemCallback<FollowedInfo>() {
  override fun areItemsTheSame(oldItem: FollowedInfo, newItem: FollowedInfo): Boolean =
    oldItem.userId == newItem.userId

  override fun areContentsTheSame(oldItem: FollowedInfo, newItem: FollowedInfo): Boolean =
    oldItem == newItem
}) {
  init {
    // Submitting in init makes the first list visible without a separate call, because ListAdapter
    // applies its first list without diffing.
    submitList(followedInfoList)
  }

  class FollowedUserItemHolder(@JvmField val binding: ItemFollowedUserListBinding) :
    RecyclerView.ViewHolder(binding.root)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val fansHolder = holder as FollowedUserItemHolder
    val followedInfo = getItem(position)
    /**
     * A null avatar reaches Glide as null instead of going through toScaledUrl. dontAnimate stops
     * the image transition each time rows rebind.
     */
    Glide.with(fansHolder.binding.avatar).load(followedInfo.avatar?.toScaledUrl(false))
      .apply(RequestOptions.circleCropTransform())
      .dontAnimate()
      .placeholder(R.drawable.img_cover_user_default_light)
      .into(fansHolder.binding.avatar)

    /**
     * Replaced on every bind, so the listener holds the item now at this position rather than one
     * from before the view was recycled.
     */
    fansHolder.binding.avatar.setOnClickListener(
      FollowedUserAvatarClickListener(
        followedInfo,
        fansHolder
      )
    )

    fansHolder.binding.nickname.text = followedInfo.nickname
  }


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    FollowedUserItemHolder(
      ItemFollowedUserListBinding.bind(
        LayoutInflater.from(parent.context).inflate(
          R.layout.item_followed_user_list,
          parent,
          false
        )
      )
    )

}
