/*
 * Builds a SORT_ALBUM_RANK_DISPLAY log with rank_id, sort_type and name copied as given; unlike
 * the click log, no "all" default is applied, so empty strings pass through unchanged.
 */
package com.netease.uu.model.log.discover

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

internal class SortAlbumDisplayLog(rankId: String, type: Int, name: String) :
    OthersLog("SORT_ALBUM_RANK_DISPLAY", makeValue(rankId, type, name)) {

    companion object {
        private fun makeValue(rankId: String, type: Int, name: String): JsonObject {
            return JsonObject().apply {
                addProperty("rank_id", rankId)
                addProperty("sort_type", type)
                addProperty("name", name)
            }
        }
    }
}
