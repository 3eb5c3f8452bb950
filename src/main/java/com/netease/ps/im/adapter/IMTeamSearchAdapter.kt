/*
 * Shows TeamInfo rows in one of two layouts, chosen once from the constructor's type: a
 * search-result row or a recommended-team row. Each bind fills the row, starts a member-count
 * lookup through the NIM TeamService, and shows Enter or Join based on login state and
 * TeamDataCache membership. joinOrOpenTeam either opens the chat or sends a join request. Its
 * JoinTeamCallback flips the row to Enter and posts a GroupStateChangedEvent on success, or shows
 * a toast on failure. Both async callbacks check which team the row currently shows before writing
 * to it, because holders are recycled.
 */
package com.netease.ps.im.adapter

import app.im.team.SearchResultClickListener
import app.im.team.TeamMemberClickListener
import app.im.team.TeamSelectClickListener
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.team.event.GroupStateChangedEvent
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nim.uikit.impl.cache.TeamDataCache
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import com.netease.ps.im.databinding.ItemImTeamSearchBinding
import com.netease.ps.im.databinding.ItemRecentContactsRecomendTeamBinding
import com.netease.sj.R
import com.netease.uu.utils.setSpannableText
import app.image.AccountManager
import com.netease.uu.core.UUApplication.getAppContext
import error.ErrorMessages
import state.LoadStateMapper
import app.im.response.TeamInfo
import org.greenrobot.eventbus.EventBus

class IMTeamSearchAdapter(
    private val activity: Activity,
    private val type: Int
) : ListAdapter<TeamInfo, RecyclerView.ViewHolder>(IMTeamDiffCallback()) {

    /**
     * Holds only the binding of the most recently created holder; each holder keeps its own
     * binding.
     */
    lateinit var binding: ViewDataBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0: search result layout, 1: recommended team layout
        binding = when (LoadStateMapper.ordinal(type)) {
            0 -> {
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_im_team_search,
                    parent,
                    false
                ) as ItemImTeamSearchBinding
            }
            1 -> {
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_recent_contacts_recomend_team,
                    parent,
                    false
                ) as ItemRecentContactsRecomendTeamBinding
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return IMTeamSelectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        holder as IMTeamSelectViewHolder
        when (holder.binding) {
            is ItemImTeamSearchBinding -> {
                holder.binding.tvNickname.setSpannableText(item.name, null)
                // First shows the count carried in TeamInfo; for a logged-in user, loadMemberCount
                // may later replace it with the count from the server.
                holder.binding.tvGroupMemberNum.text = item.currentMemberCount.toString()
                if (AccountManager.getInstance().userInfo != null) {
                    holder.loadMemberCount(item, holder.binding.tvGroupMemberNum)
                }
                // A guest is asked to log in before joining or entering.
                holder.binding.clickListener = SearchResultClickListener(holder, this, item, 0)
                holder.binding.enterButton.setOnClickListener(TeamSelectClickListener(holder, item))
                holder.binding.teamInfo = item
                // Enter appears only for a logged-in user who is already in the team; guests and
                // non-members see Join.
                if (AccountManager.getInstance().userInfo != null &&
                    TeamDataCache.getInstance().isMyTeam(item.teamId)
                ) {
                    holder.binding.enterButton.visibility = View.VISIBLE
                    holder.binding.joinButton.visibility = View.GONE
                } else {
                    holder.binding.enterButton.visibility = View.GONE
                    holder.binding.joinButton.visibility = View.VISIBLE
                }
                // Applies teamInfo to the views right away, so a recycled row does not show its
                // previous team until the next frame.
                holder.binding.executePendingBindings()
            }
            is ItemRecentContactsRecomendTeamBinding -> {
                // Unlike the search row, this row loads the member count whether or not a user is
                // logged in.
                holder.loadMemberCount(item,holder.binding.tvGroupMemberNum)
                holder.binding.joinButton.setOnClickListener(TeamMemberClickListener(this, item, holder))
                holder.binding.enterButton.setOnClickListener {
                    // Opens the team session directly, with no membership check of its own.
                    NimUIKit.startTeamSession(it.context, item.teamId)
                }
                holder.binding.teamInfo = item
                if (AccountManager.getInstance().userInfo != null &&
                    TeamDataCache.getInstance().isMyTeam(item.teamId)
                ) {
                    holder.binding.enterButton.visibility = View.VISIBLE
                    holder.binding.joinButton.visibility = View.GONE
                } else {
                    holder.binding.enterButton.visibility = View.GONE
                    holder.binding.joinButton.visibility = View.VISIBLE
                }
                holder.binding.executePendingBindings()
            }
        }
    }

    /**
     * Opens the chat when TeamDataCache says the user is already a member. Otherwise it sends a
     * join request with a null postscript. binding is the row to update when the reply arrives.
     */
    fun joinOrOpenTeam(team: TeamInfo, binding: ViewDataBinding) {
        if (TeamDataCache.getInstance().isMyTeam(team.teamId)) {
            // 跳转至群聊页
            NimUIKit.startTeamSession(activity, team.teamId)
        } else {
            NIMClient.getService(TeamService::class.java)
                .applyJoinTeam(team.teamId, null)
                .setCallback(JoinTeamCallback(binding))
        }
    }

    /**
     * Writes the count only if the view's tag still equals the returned team's id, which drops
     * replies for a team the row no longer shows. Failures and exceptions leave the count from
     * TeamInfo in place.
     */
    class MemberCountCallback(private val view: TextView): RequestCallback<Team> {
        override fun onSuccess(param: Team?) {
            param?.let {
                if (view.tag != it.id) return
                view.text = it.memberCount.toString()
                view.visibility = View.VISIBLE
            }
        }
        override fun onFailed(code: Int) {}
        override fun onException(exception: Throwable) {}
    }

    class JoinTeamCallback(private val binding: ViewDataBinding) : RequestCallback<Team> {
        /**
         * Captured when the request is sent and compared again on reply, to detect a row rebound
         * to another team in the meantime.
         */
        private val teamId: String? = shownTeamId()

        private fun shownTeamId(): String? = when (binding) {
            is ItemImTeamSearchBinding -> binding.teamInfo?.teamId
            is ItemRecentContactsRecomendTeamBinding -> binding.teamInfo?.teamId
            else -> null
        }

        override fun onSuccess(param: Team?) {
            // On success the row switches to Enter without waiting for a rebind. Only the search
            // layout also takes the new member count. A row rebound to another team is left alone.
            if (shownTeamId() == teamId) when (binding) {
                is ItemImTeamSearchBinding -> {
                    binding.enterButton.visibility = View.VISIBLE
                    binding.joinButton.visibility = View.GONE
                    param?.let {
                        binding.tvGroupMemberNum.text = it.memberCount.toString()
                    }
                }
                is ItemRecentContactsRecomendTeamBinding -> {
                    binding.enterButton.visibility = View.VISIBLE
                    binding.joinButton.visibility = View.GONE
                }
            }
            // Posted even when the row was rebound, so other listeners still learn that the join
            // succeeded.
            param?.let {
                EventBus.getDefault().post(GroupStateChangedEvent(it.id))
            }
        }

        override fun onFailed(code: Int) {
            // Maps the SDK error code to a readable message through ErrorMessages.
            ToastHelper.showToast(
                getAppContext(),
                ErrorMessages.getMessage(getAppContext(), code)
            )
        }

        override fun onException(exception: Throwable?) {
            exception?.printStackTrace()
        }

    }

    /**
     * Rebinds every row whose team id matches, so each duplicate is refreshed; does nothing when
     * no row matches.
     */
    fun notifyTeamChanged(teamId: String) {
        currentList.forEachIndexed { index, teamInfo ->
            if (teamInfo.teamId == teamId) {
                notifyItemChanged(index)
            }
        }
    }

    inner class IMTeamSelectViewHolder(@JvmField val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun loadMemberCount(TeamInfo:TeamInfo, view: TextView) {
            // The tag is set before the request starts, and MemberCountCallback matches the reply
            // against it.
            view.tag = TeamInfo.teamId
            NIMClient.getService(TeamService::class.java).searchTeam(TeamInfo.teamId)
                .setCallback(MemberCountCallback(view))
        }
    }

}
