/*
 * Renders search results for people as cards showing an avatar, nickname, level medal, optional
 * title and like and fan counts, plus one action button. The constructor's sourceType decides what
 * that button does. With 17 it shows follow state and asks for login before acting. Otherwise it
 * shows IM friend actions: start a chat with a friend, or send a friend request. onBindViewHolder
 * must store the item in the holder before anything else, because the click handlers set up once
 * in the holder's init read that item only when a click happens.
 */
package com.netease.ps.im.adapter

import android.content.Intent
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.netease.nim.uikit.impl.cache.FriendDataCache
import com.netease.ps.im.activity.UserInfoActivity
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemSearchPersonBinding
import com.netease.uu.community.activity.UserCenterActivity
import com.netease.uu.model.SearchPerson
import com.netease.uu.model.log.EnterUserCenterLog
import com.netease.uu.utils.setClickHandler
import com.netease.uu.utils.setFollowText
import com.netease.uu.utils.setSpannableText
import app.eventlog.EventLogger
import app.image.AccountManager
import com.netease.uu.utils.FilePickerUtils
import com.netease.uu.core.UUApplication.getAppContext
import app.imageload.ImageLoadOptions
import app.span.IconSpan

/**
 * Two rows count as the same person when their userId matches. A changed field with the same
 * userId makes the row rebind in place rather than be removed and re-added.
 */
class SearchPersonAdapter(val sourceType: Int) : ListAdapter<SearchPerson, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<SearchPerson>() {
        override fun areItemsTheSame(oldItem: SearchPerson, newItem: SearchPerson) = oldItem.userId == newItem.userId
        override fun areContentsTheSame(oldItem: SearchPerson, newItem: SearchPerson) = newItem == oldItem
    }
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SearchPersonViewHolder
        val item = getItem(position)
        // Has to run first: searchPerson is lateinit, and both the button handler and the row
        // handler in init read it. A click before any bind would throw.
        holder.searchPerson = item
        // source type 17 shows the follow state, other sources show IM friend actions
        if (sourceType == 17) {
            holder.updateFollowButton()
        } else {
            val btnFollow = holder.binding.follow
            // A blank but non-null imUid still goes through the let below, so the hidden button is
            // styled and given a handler anyway.
            btnFollow.isVisible = !holder.searchPerson.imUid.isNullOrBlank()
            holder.searchPerson.imUid?.let {
                if (FriendDataCache.getInstance().isMyFriend(it)) {
                    //配置互关样式
                    btnFollow.background = ContextCompat.getDrawable(
                        btnFollow.context, R.drawable.bg_mutual_follow
                    )
                    btnFollow.text = holder.binding.follow.context.getString(R.string.begin_chat)
                    // This handler and the add-friend one below are set on every bind, after the
                    // login-gated handler the holder set in init.
                    btnFollow.setClickHandler(StartP2PSessionLambda(holder, it)::invoke)
                } else {
                    btnFollow.background = ContextCompat.getDrawable(
                        btnFollow.context, R.drawable.bg_apply_join_team_selector
                    )
                    val context = getAppContext();
                    // The two leading spaces give a string like "  Add". The span over [0, 1)
                    // turns the first space into the icon, and the second space keeps it apart
                    // from the text.
                    btnFollow.text = SpannableString("  ${context.resources.getText(R.string.add)}").apply {
                        setSpan(IconSpan(context), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    btnFollow.setClickHandler(AddFriendLambda(holder, it)::invoke)
                }
            }
        }
        Glide.with(holder.binding.root.context)
            .load(FilePickerUtils.toScaledUrl(item.avatar, false))
            .apply(ImageLoadOptions.defaultOptions())
            .placeholder(R.drawable.img_cover_user_default_light)
            .into(holder.binding.avatar)
        holder.binding.nickname.setSpannableText(item.nickname, null)
        holder.binding.levelMedal.apply {
            // setLevel runs even for level 0. The medal is simply hidden in that case.
            setClickHandler(OpenWebLinkLambda(holder)::invoke)
            setLevel(item.level)
            isVisible = item.level > 0
        }
        holder.binding.userTitle.apply {
            // The title view is shown only when a title exists. Without this, a recycled holder
            // would keep the previous person's title visible.
            isVisible = item.userTitle != null
            item.userTitle?.let {
                holder.binding.userTitle.setUserTitle(
                    holder.binding.root.context,
                    it,
                    true,
                    0.5f,
                    8,
                    Rect(4, 0, 4, 0)
                )
            }
        }
        holder.binding.tvLike.text = String.format(
            holder.binding.tvLike.context.resources.getString(R.string.search_person_liked_num),
            item.likeNum

        )
        holder.binding.tvFans.text = String.format(
            holder.binding.tvFans.context.resources.getString(R.string.search_person_fans_num),
            item.fansNum
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchPersonViewHolder(
            ItemSearchPersonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    // This is inner so it can read the adapter's sourceType and pass the adapter itself to the
    // follow click listener.
    inner class SearchPersonViewHolder(
        val binding: ItemSearchPersonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var searchPerson: SearchPerson

        init {
            // Set once per holder, so every click goes through the login check first. For sources
            // other than 17, this handler comes before the one assigned in onBindViewHolder.
            binding.follow.setClickHandler {
                //打开登录逻辑
                AccountManager.getInstance().requireLogin(
                    binding.root.context,
                    SearchPersonFollowClickListener(this, this@SearchPersonAdapter)
                )
            }
            // A source of 17 opens the user center by userId. Any other source opens the IM
            // profile by imUid. A null imUid makes the click do nothing.
            binding.root.setClickHandler {
                if (sourceType == 17) {
                    EventLogger.logEvent(EnterUserCenterLog(sourceType))
                    UserCenterActivity.openUserCenter(
                        binding.root.context, searchPerson.userId
                    )
                } else {
                    searchPerson.imUid?.let {
                        val context = binding.root.context
                        val intent = Intent(context, UserInfoActivity::class.java)
                        // With SINGLE_TOP, if UserInfoActivity is already on top, it is reused
                        // instead of a second copy being stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.putExtra("EXTRA_ACCOUNT", it)
                        context.startActivity(intent)
                    }
                }
            }
        }

        /**
         * Called on bind when the source is 17, and can be called again after the follow state of
         * searchPerson changes.
         */
        fun updateFollowButton() {
            val btnFollow = binding.follow
            // Hides the button on the signed-in user's own result, so nobody can follow
            // themselves.
            btnFollow.isVisible =
                !AccountManager.getInstance().isCurrentUserId(searchPerson.userId)
            // 0: not followed, 1: followed, 2: mutually followed
            when (searchPerson.followed) {
                0 -> {
                    binding.follow.setBackgroundResource(R.drawable.bg_follow_community_button)
                    // Only the not-followed state goes through setFollowText. The other two states
                    // set plain string resources. A value other than 0, 1 or 2 changes only
                    // visibility.
                    binding.follow.setFollowText(R.string.account_unfollow)
                    binding.follow.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.sj_common_black
                        )
                    )
                }

                1 -> {
                    binding.follow.setBackgroundResource(R.drawable.bg_mutual_follow)
                    binding.follow.setText(R.string.account_followed)
                    binding.follow.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.common_gray
                        )
                    )
                }

                2 -> {
                    binding.follow.setBackgroundResource(R.drawable.bg_mutual_follow)
                    binding.follow.setText(R.string.account_mutual_followed)
                    binding.follow.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.common_gray
                        )
                    )
                }
            }
        }
    }


}
