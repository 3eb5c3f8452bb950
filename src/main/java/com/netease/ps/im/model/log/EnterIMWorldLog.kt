/*
 * Builds an ENTER_IM_WORLD log whose JSON payload carries the room id under room_id.
 */
package com.netease.ps.im.model.log

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class EnterIMWorldLog(roomId: String) : OthersLog(
    "ENTER_IM_WORLD",
    JsonObject().apply {
        addProperty("room_id", roomId)
    }
)
