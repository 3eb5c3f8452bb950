/*
 * Builds an AD_CLOSED log from whether the ad finished plus its loading, opened, played and closed
 * values, each stored as a JSON property of the same name.
 */
package com.netease.uu.model.log.ad

import com.google.gson.JsonObject
import com.netease.uu.model.log.BaseLog

class AdClosedLog(
    finished: Boolean,
    loading: Long,
    opened: Long,
    played: Long,
    closed: Long
) : BaseLog(
    "AD_CLOSED", JsonObject().apply {
        addProperty("finished", finished)
        addProperty("loading", loading)
        addProperty("opened", opened)
        // played is left out when it is -1
        if (played != -1L) {
            addProperty("played", played)
        }
        addProperty("closed", closed)
    }
)
