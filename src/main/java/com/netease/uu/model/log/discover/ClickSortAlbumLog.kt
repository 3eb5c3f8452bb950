/*
 * Builds a CLICK_SORT_ALBUM_RANK log whose payload holds rank_id, sort_type and name.
 */
package com.netease.uu.model.log.discover

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

internal class ClickSortAlbumLog(rankId: String?, type: Int, name: String?) :
    OthersLog("CLICK_SORT_ALBUM_RANK", makeValue(rankId, type, name)) {

    companion object {
        private fun makeValue(rankId: String?, type: Int, name: String?) = JsonObject().apply {
            // A null or empty rankId, and likewise name below, is recorded as "all", so all three
            // keys are always present; for example rankId null, type 2, name "Hot" gives rank_id
            // "all", sort_type 2, name "Hot".
            if (!rankId.isNullOrEmpty()) {
                addProperty("rank_id", rankId)
            } else {
                addProperty("rank_id", "all")
            }

            addProperty("sort_type", type)

            if (!name.isNullOrEmpty()) {
                addProperty("name", name)
            } else {
                addProperty("name", "all")
            }
        }
    }
}
