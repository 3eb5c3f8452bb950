/*
 * Logs a team game list click, attaching coid and name as two named pairs for OthersLogKt.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt
import kotlin.Pair as FollowResult

class TeamGameListClick(coid: String, name: String) :
    OthersLogKt(
        "TEAM_GAME_LIST_CLICK",
        FollowResult("coid", coid), FollowResult("name", name)
    )
