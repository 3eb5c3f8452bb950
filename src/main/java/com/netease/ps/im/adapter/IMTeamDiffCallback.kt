/*
 * Diffs TeamInfo rows. Identity uses full equality, so any changed field counts as a different
 * row. Contents also require TeamDataCache to report the same membership for both team ids.
 */
package com.netease.ps.im.adapter

import androidx.recyclerview.widget.DiffUtil
import com.netease.nim.uikit.impl.cache.TeamDataCache
import app.im.response.TeamInfo

class IMTeamDiffCallback : DiffUtil.ItemCallback<TeamInfo>() {

    override fun areItemsTheSame(oldItem: TeamInfo, newItem: TeamInfo): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: TeamInfo, newItem: TeamInfo): Boolean {
        return oldItem == newItem &&
                TeamDataCache.getInstance().isMyTeam(oldItem.teamId) ==
                TeamDataCache.getInstance().isMyTeam(newItem.teamId)
    }

}
