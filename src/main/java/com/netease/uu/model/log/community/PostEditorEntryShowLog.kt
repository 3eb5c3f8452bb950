/*
 * Builds the POST_EDITOR_ENTRY_SHOW event for the editor entry being displayed. It uses the same
 * pattern as the click event: a private constructor, companion factories that fix "from", and
 * makeValue building the JSON payload for OthersLog. There is no publish type, and no factory for
 * the main tab or uu_mobile.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class PostEditorEntryShowLog private constructor(from: String, communityId: String) :
    OthersLog("POST_EDITOR_ENTRY_SHOW", makeValue(from, communityId)) {
    companion object {
        private fun makeValue(from: String, communityId: String): JsonObject {
            val json = JsonObject()
            json.addProperty("from", from)
            json.addProperty("gid", communityId)
            // The community id is duplicated under "gid" and "coid", matching the click event.
            json.addProperty("coid", communityId)
            return json
        }

        @JvmStatic
        fun communityTab(communityId: String): PostEditorEntryShowLog {
            return PostEditorEntryShowLog("community_tab", communityId)
        }

        @JvmStatic
        fun briefTab(communityId: String): PostEditorEntryShowLog {
            return PostEditorEntryShowLog("brief_tab", communityId)
        }

        @JvmStatic
        fun communityDetail(communityId: String): PostEditorEntryShowLog {
            return PostEditorEntryShowLog("community_detail", communityId)
        }
    }
}
