/*
 * Logs a U_ZONE_OFFICIAL_UPGRADE_GUIDE_SUCCESS event whose JSON payload holds only the
 * caller-supplied channel.
 */
package com.netease.uu.model.log.uzone

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class UZoneOfficialUpgradeGuideSuccessLog(
    channel: String
) : OthersLog(
    "U_ZONE_OFFICIAL_UPGRADE_GUIDE_SUCCESS",
    JsonObject().apply {
        addProperty("channel", channel)
    }
)
