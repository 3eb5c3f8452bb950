package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import com.netease.nimlib.j_2
import com.netease.uu.model.log.OthersLog

/**
 * Builds the same scene payload as CommunityRefreshLog, under a different event type.
 */
class CommunityContinuousRefreshLog(scene: String) : OthersLog(
    "COMMUNITY_CONTINUOUS_REFRESH", makeValue(scene)
) {
    companion object {
        private fun makeValue(scene: String): JsonObject {
            return j_2.a("scene", scene)
        }
    }
}
