/*
 * Shows user search results as rows with a nickname, id, avatar and one action button whose role
 * depends on friendship. DiffUtil matches rows by imUid, so each submitted list updates existing
 * rows instead of rebuilding them. At bind time the local friend cache decides whether the button
 * opens a one-to-one chat or sends a friend request through FriendService. The row's own click
 * checks the cache again when tapped, so it follows friend changes made after binding.
 */
package com.netease.ps.im.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nim.uikit.impl.cache.FriendDataCache
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData
import com.netease.ps.framework.utils.VersionUtils
import com.netease.ps.im.ext.onClick
import com.netease.ps.im.R
import com.netease.ps.im.databinding.ItemImFriendSearchBinding

import app.im.coroutines.AddFriendCallback
import com.netease.uu.model.SearchPerson as SearchUser

class IMFriendSearchAdapter : ListAdapter<SearchUser, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<SearchUser>() {
        /**
         * Identity is the IM account alone: two entries with the same imUid count as one row that
         * moved or changed, even if their other fields differ.
         */
        override fun areItemsTheSame(oldItem: SearchUser, newItem: SearchUser): Boolean {
            return oldItem.imUid == newItem.imUid
        }

        /**
         * Uses SearchUser's equals; when it is false for the same imUid, the row is rebound in
         * place rather than removed and inserted.
         */
        override fun areContentsTheSame(oldItem: SearchUser, newItem: SearchUser): Boolean {
            return oldItem == newItem
        }
    }
) {
    inner class FriendViewHolder(val binding: ItemImFriendSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // 发送好友申请
        fun sendFriendRequest(account: String) {
            // Sends a verification-type request rather than a direct add, so the other user must
            // accept it; the result goes to AddFriendCallback and nothing in the row changes here.
            NIMClient.getService(FriendService::class.java)
                .addFriend(AddFriendData(account, VerifyType.VERIFY_REQUEST, "")).setCallback(AddFriendCallback())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemImFriendSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FriendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a FriendViewHolder for every view
        // type.
        val friendViewHolder = holder as FriendViewHolder
        val friendBean: SearchUser = getItem(position)
        friendViewHolder.binding.tvNickname.text = friendBean.nickname
        friendViewHolder.binding.tvId.text = friendBean.imUid
        friendViewHolder.binding.imgHead.loadAvatar(friendBean.avatar)
        // The logged-in account's own entry hides the button, so it offers neither a chat nor a
        // request to itself.
        friendViewHolder.binding.action.visibility =
            if (NimUIKitImpl.getAccount() == friendBean.imUid) View.GONE else View.VISIBLE

        // Friend state is read from the cache at bind time; the fragment's contact observer forces
        // a full rebind on friend changes, so this branch runs again with fresh data.
        if (FriendDataCache.getInstance().isMyFriend(friendBean.imUid)) {
            friendViewHolder.binding.action.apply {
                background = ContextCompat.getDrawable(context, R.drawable.bg_join_team_dark_green_button)
                text = friendViewHolder.binding.root.context.getString(R.string.begin_chat)
            }.onClick {
                NimUIKit.startP2PSession(friendViewHolder.binding.root.context, friendBean.imUid)
            }
        } else {
            friendViewHolder.binding.action.apply {
                background = ContextCompat.getDrawable(context, R.drawable.bg_apply_join_team_selector)
                VersionUtils.setIconText(this, R.drawable.ic_add, R.string.add)
            }.onClick {
                friendViewHolder.sendFriendRequest(friendBean.imUid!!)
            }
            VersionUtils.setIconText(friendViewHolder.binding.action, R.drawable.ic_add, R.string.add)
            friendViewHolder.binding.action.onClick {
                friendViewHolder.sendFriendRequest(friendBean.imUid!!)
            }
        }
        // A tap on the whole row opens chat only for friends, checked at tap time rather than
        // captured at bind; for a non-friend the tap does nothing.
        friendViewHolder.binding.root.onClick {
            if (FriendDataCache.getInstance().isMyFriend(friendBean.imUid)) {
                NimUIKit.startP2PSession(friendViewHolder.binding.root.context, friendBean.imUid)
            }
        }
    }

}
