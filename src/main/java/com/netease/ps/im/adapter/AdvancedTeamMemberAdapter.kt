/*
 * Shows a team's members in a RecyclerView list, each row with a display name, an owner or admin
 * badge and an avatar. Both submitList overloads sort the incoming list by role before ListAdapter
 * diffs it, so callers may pass members in any order. The diff callback then matches rows by
 * account. A tap on the avatar hands the bound member to onItemClick.
 */
package com.netease.ps.im.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.business.team.helper.TeamHelper
import com.netease.nim.uikit.business.team.model.TeamMemberItem
import com.netease.nim.uikit.databinding.NimTeamMemberItemBinding
import com.netease.uu.utils.setClickHandler as setClickListener

/**
 * 群成员列表适配器, 按群主、管理员、普通成员排序
 */
class AdvancedTeamMemberAdapter(@JvmField val onItemClick: (TeamMemberItem) -> Unit) : ListAdapter<TeamMemberItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<TeamMemberItem>() {

    /**
     * Rows count as the same member when accounts match, so a member whose role or name changes
     * keeps its row identity and is updated or moved rather than removed and re-added.
     */
    override fun areItemsTheSame(oldItem: TeamMemberItem, newItem: TeamMemberItem): Boolean {
        return oldItem.account == newItem.account
    }

    override fun areContentsTheSame(oldItem: TeamMemberItem, newItem: TeamMemberItem): Boolean {
        // Content equality relies on TeamMemberItem's own equals.
        return oldItem == newItem
    }
}) {

    // A lower rank sorts first. A desc missing from the map yields null, and compareValues orders
    // null before any number.
    private val roleOrderMap by lazy {
        hashMapOf(
            "owner" to 0,
            "admin" to 1,
            "normal" to 2,
        )
    }

    private val memberComparator by lazy {
        // 按角色顺序排序
        Comparator<TeamMemberItem> { first, second ->
            compareValues(roleOrderMap[first.desc], roleOrderMap[second.desc])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = NimTeamMemberItemBinding.inflate(inflater, parent, false)
        return AdvancedTeamMemberHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val member = getItem(position)
        val viewHolder = holder as AdvancedTeamMemberHolder
        viewHolder.binding.textViewName.text = TeamHelper.getTeamMemberDisplayName(member.tid, member.account)
        // Badges appear only for the exact strings "owner" and "admin"; every other desc hides
        // both.
        viewHolder.binding.imageViewOwner.visibility = if (member.desc == "owner") View.VISIBLE else View.GONE
        viewHolder.binding.imageViewAdmin.visibility = if (member.desc == "admin") View.VISIBLE else View.GONE
        viewHolder.binding.imageViewHeader.loadBuddyAvatar(member.account)
        // Only the avatar is clickable. Its listener captures the member bound here and is
        // replaced on every rebind.
        viewHolder.binding.imageViewHeader.setClickListener {
            onItemClick(member)
        }
    }

    override fun submitList(list: MutableList<TeamMemberItem>?) {
        // sortedWith returns a new, stably sorted list, so the caller's list is left as it was and
        // members of equal role keep their submitted order; a null list passes through as null.
        // For example, A normal, B owner, C admin, D normal submitted in that order display as B,
        // C, A, D.
        super.submitList(list?.sortedWith(memberComparator))
    }

    override fun submitList(list: MutableList<TeamMemberItem>?, commitCallback: Runnable?) {
        super.submitList(list?.sortedWith(memberComparator), commitCallback)
    }

    inner class AdvancedTeamMemberHolder(val binding: NimTeamMemberItemBinding) : RecyclerView.ViewHolder(binding.root)
}
