/*
 * COMMUNITY_ENTRY_CLICK logs are made only through three factories, as the constructor is private;
 * each sets a fixed from value and passes gid and community id to makeValue.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog
import app.params.JsonParams

class CommunityEntryClickLog private constructor(from: String, gid: String, communityId: String) :
    OthersLog("COMMUNITY_ENTRY_CLICK", makeValue(from, gid, communityId)) {
    companion object {
        private fun makeValue(from: String, gid: String, communityId: String): JsonObject {
            // coid is added onto the object JsonParams.buildJson returns.
            return JsonParams.buildJson("from", from, "gid", gid).also {
                it.addProperty("coid", communityId)
            }
        }

        @JvmStatic
        fun briefTab(gid: String, communityId: String): CommunityEntryClickLog {
            return CommunityEntryClickLog("brief_tab", gid, communityId)
        }

        @JvmStatic
        fun communityTab(communityId: String): CommunityEntryClickLog {
            // Community id fills both gid and coid here; uuMobile does the same.
            return CommunityEntryClickLog("community_tab", communityId, communityId)
        }

        @JvmStatic
        fun uuMobile(communityId: String): CommunityEntryClickLog {
            return CommunityEntryClickLog("uu_mobile", communityId, communityId)
        }
    }
}
