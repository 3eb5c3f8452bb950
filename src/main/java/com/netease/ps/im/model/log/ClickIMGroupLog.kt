/*
 * Builds a CLICK_IM_GROUP log whose JSON payload carries the group id under group_id.
 */
package com.netease.ps.im.model.log

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class ClickIMGroupLog(groupId: String) : OthersLog(
    "CLICK_IM_GROUP",
    JsonObject().apply {
        addProperty("group_id", groupId)
    }
)
