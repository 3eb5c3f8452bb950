/*
 * Supplies a single tappable row at the tail of the followed-user list. The holder wires its click
 * in init, so every tap first logs a MyTabLog event. It then asks the account manager to require
 * login before handing control to a FollowedUserClickListener built for this holder.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.eventlog.EventLogger
import app.log.MyTabLog
import app.image.AccountManager as AccountCenter
import com.netease.uu.common.databinding.ItemFollowedUserListTailBinding
import com.netease.uu.utils.setClickHandler
import com.netease.uu.utils.setPressedAlpha

class FollowedUserTailAdapter : HeaderFooterAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val binding = ItemFollowedUserListTailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserListTailHolder(binding)
    }

    class UserListTailHolder(@JvmField val binding: ItemFollowedUserListTailBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Dims the row to 60% opacity while it is pressed.
            binding.root.setPressedAlpha(0.6f)
            binding.root.setClickHandler {
                EventLogger.logEvent(MyTabLog(1))
                AccountCenter.getInstance().requireLogin(binding.root.context,
                    FollowedUserClickListener(this)
                )
            }
        }
    }
}
