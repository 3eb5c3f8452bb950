/*
 * Builds the POST_EDITOR_ENTRY_CLICK event, recording where the post editor was opened from, for
 * which community, and with which publish type. The constructor is private, so callers go through
 * the companion factories, each of which fixes the "from" value. makeValue builds the JSON payload
 * that is handed to OthersLog.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class PostEditorEntryClickLog private constructor(from: String, communityId: String, publishType: String) :
    OthersLog("POST_EDITOR_ENTRY_CLICK", makeValue(from, communityId, publishType)) {
    companion object {
        private fun makeValue(from: String, communityId: String, publishType: String): JsonObject {
            val json = JsonObject()
            json.addProperty("from", from)
            json.addProperty("gid", communityId)
            // The same community id is written under both "gid" and "coid".
            json.addProperty("coid", communityId)
            json.addProperty("publish_type", publishType)
            return json
        }

        fun mainTab(publishType: String): PostEditorEntryClickLog {
            // Entry points that are not tied to a community send the fixed placeholder
            // "default_coid" instead of a real id.
            return PostEditorEntryClickLog("main_tab", "default_coid", publishType)
        }

        @JvmStatic
        fun communityTab(communityId: String, publishType: String): PostEditorEntryClickLog {
            return PostEditorEntryClickLog("community_tab", communityId, publishType)
        }

        @JvmStatic
        fun briefTab(communityId: String, publishType: String): PostEditorEntryClickLog {
            return PostEditorEntryClickLog("brief_tab", communityId, publishType)
        }

        @JvmStatic
        fun communityDetail(communityId: String, publishType: String): PostEditorEntryClickLog {
            return PostEditorEntryClickLog("community_detail", communityId, publishType)
        }

        @JvmStatic
        fun uuMobile(publishType: String): PostEditorEntryClickLog {
            return PostEditorEntryClickLog("uu_mobile", "default_coid", publishType)
        }
    }
}
