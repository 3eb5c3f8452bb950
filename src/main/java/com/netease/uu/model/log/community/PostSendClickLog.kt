/*
 * Builds the POST_SEND_CLICK event with the target communities, the user level and the publish
 * type. makeValue assembles the "coids" array and the scalar fields into the payload passed to
 * OthersLog.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class PostSendClickLog(level: Long, communityIdList: List<String>?, publishType: String) :
    OthersLog("POST_SEND_CLICK", makeValue(level, communityIdList, publishType)) {
    companion object {
        private fun makeValue(level: Long, communityIdList: List<String>?, publishType: String): JsonObject {
            val json = JsonObject()
            val coids = JsonArray()
            // A null or empty list yields ["default_coid"], so "coids" is never empty. A list such
            // as ["a","b"] yields ["a","b"] unchanged.
            if (communityIdList.isNullOrEmpty()) {
                coids.add("default_coid")
            }
            communityIdList?.forEach { coids.add(it) }
            json.add("coids", coids)
            json.addProperty("user_level", level)
            json.addProperty("publish_type", publishType)
            return json
        }
    }
}
