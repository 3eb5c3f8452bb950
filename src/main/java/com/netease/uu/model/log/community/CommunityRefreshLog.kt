package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import com.netease.nimlib.j_2
import com.netease.uu.model.log.OthersLog

/**
 * Builds its payload the same way as CommunityContinuousRefreshLog. Only the event type differs.
 */
class CommunityRefreshLog(scene: String) : OthersLog("COMMUNITY_REFRESH", makeValue(scene)) {
    companion object {
        private fun makeValue(scene: String): JsonObject {
            return j_2.a("scene", scene)
        }
    }
}
