/*
 * Builds an ENTER_IM_TEAM log whose JSON payload carries the team id under team_id.
 */
package com.netease.ps.im.model.log

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class EnterIMTeamLog(teamId: String) : OthersLog(
    "ENTER_IM_TEAM",
    JsonObject().apply {
        addProperty("team_id", teamId)
    }
)
