/*
 * COMMUNITY_CONTINUOUS_REFRESH log whose value comes from Strings.jsonObjectOf given the key scene
 * and the caller's scene string.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import app.common.base.json.Strings
import com.netease.uu.model.log.OthersLog

class CommunityContinuousRefreshLog(scene: String) : OthersLog(
    "COMMUNITY_CONTINUOUS_REFRESH", makeValue(scene)
) {
    companion object {
        private fun makeValue(scene: String): JsonObject {
            return Strings.jsonObjectOf("scene", scene)
        }
    }
}
