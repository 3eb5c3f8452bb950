/*
 * Lists teams under named, collapsible section headers on top of GroupAdapter, which asks for
 * group and child counts and binds header and team rows separately. groups holds what is
 * displayed, while originalGroups keeps the starting team lists that filterTeams filters from.
 * expandedState, keyed by group index, decides whether a group reports any children. Tapping a
 * team opens its conversation, unless shareContent or selectedTeam is set, in which case
 * TeamItemClickListener takes the tap instead.
 */
package com.netease.ps.im.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.team.model.Team
import com.netease.ps.im.activity.TeamConversationActivity
import com.netease.ps.im.databinding.ItemTeamBinding
import com.netease.ps.im.databinding.ItemTeamHeadBinding
import app.im.response.NimTeamAdapter
import app.im.team.GroupExpandClickListener
import app.im.team.TeamItemClickListener
import share.ShareContent

/**
 * 群组列表适配器
 */
class ContactAdapter(@JvmField val activity: Activity, @JvmField var groups: ArrayList<ContactGroup>) : GroupAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {
    /**
     * One section: its header text and the teams currently shown under it.
     */
    data class ContactGroup(
        val groupName: String,
        @JvmField var teams: ArrayList<Team>
    )

    /**
     * 原始群组数据
     */
    private val originalGroups: ArrayList<ContactGroup> = ArrayList(groups.map { ContactGroup(groupName = it.groupName, teams = it.teams) })

    /**
     * 展开状态, 默认均已展开
     */
    @JvmField
    val expandedState = SparseBooleanArray()
    /** What a tapped team is asked to receive (a link or an image); null outside sharing. */
    @JvmField
    var shareContent: ShareContent? = null
    /** The team whose card a tapped team is asked to receive; null outside sharing. */
    @JvmField
    var selectedTeam: Team? = null

    /**
     * Only indexes present at construction are marked. SparseBooleanArray returns false for absent
     * keys, so any group beyond these reads as collapsed.
     */
    init {
        // 默认展开
        repeat(groups.size) { index ->
            expandedState.put(index, true)
        }
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    /**
     * A collapsed group reports zero children, so its teams are not laid out even though they stay
     * in teams.
     */
    override fun getChildCount(groupPosition: Int): Int {
        val childCount = groups[groupPosition].teams.size
        return if (expandedState[groupPosition]) childCount else 0
    }

    override fun onCreateChildViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemTeamHeadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupHolder(binding)
    }

    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int) {
        val itemHolder = holder as ItemHolder
        val team = groups[groupPosition].teams[childPosition]
        itemHolder.binding.tvNickname.text = team.name
        // Both branches set both visibilities because a recycled holder may last have shown the
        // other kind of team.
        val nimTeam = team as? NimTeamAdapter
        if (nimTeam != null) {
            // 扩展群组, 显示游戏头像
            itemHolder.binding.imgHead.visibility = View.GONE
            itemHolder.binding.gameHead.visibility = View.VISIBLE
            itemHolder.binding.imgGame.loadAvatar(nimTeam.imGroup.icon)
        } else {
            // 普通群组, 加载群头像
            itemHolder.binding.imgHead.visibility = View.VISIBLE
            itemHolder.binding.gameHead.visibility = View.GONE
            itemHolder.binding.imgHead.loadTeamIconByTeam(team)
        }

        // While sharing, a tap asks to send the card or content to the team.
        if (selectedTeam != null || shareContent != null) {
            itemHolder.binding.root.setOnClickListener(TeamItemClickListener(this, groupPosition, childPosition, nimTeam))
            // Returning here keeps the conversation listener below from replacing the sharing
            // listener.
            return
        }
        itemHolder.binding.root.setOnClickListener {
            // For a NimTeamAdapter, the launch gets its id as teamId and isBigGroup is true; for
            // any other team, teamId is null and isBigGroup is false.
            TeamConversationActivity.launch(activity, team.id, teamId = nimTeam?.id, isBigGroup = nimTeam != null, source = "ContactFriendFragment")
        }
    }

    override fun onBindGroupViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int) {
        val groupHolder = holder as GroupHolder
        groupHolder.binding.root.setOnClickListener(null)
        groupHolder.binding.tvTitle.text = groups[groupPosition].groupName
        groupHolder.binding.root.tag = groupPosition
        // The header listener receives this adapter, the group index and the holder. The same
        // index is also stored as the root view's tag.
        groupHolder.binding.root.setOnClickListener(GroupExpandClickListener(this, groupPosition, groupHolder))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterTeams(query: String) {
        // Each group is rebuilt from originalGroups at the same index, so both lists must hold the
        // same number of groups in the same order. Every filter starts from the full team list
        // rather than the previous result, so widening a query brings teams back.
        groups.forEachIndexed { index, contactGroup ->
            contactGroup.teams = ArrayList(originalGroups[index].teams.filter { team ->
                if (!TextUtils.isEmpty(query)) {
                    // An empty query keeps every team. Otherwise the match is a case-sensitive
                    // substring of the name, so "ab" matches "Tab" but not "AB".
                    team.name.contains(query, false)
                } else true
            })
        }
        // Every group's team list is replaced, so the whole list is redrawn rather than diffed.
        notifyDataSetChanged()
    }

    inner class ItemHolder(val binding: ItemTeamBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 群头
     */
    inner class GroupHolder(@JvmField val binding: ItemTeamHeadBinding) : RecyclerView.ViewHolder(binding.root)
}
