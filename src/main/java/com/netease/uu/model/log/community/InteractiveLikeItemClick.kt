/*
 * INTERACTIVE_LIKE_ITEM_CLICK log whose JSON value is filled inline with id, gid, coid and, when
 * given, post_id.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class InteractiveLikeItemClick(id: String, postId: String?, gid: String, coid: String) :
    OthersLog("INTERACTIVE_LIKE_ITEM_CLICK", JsonObject().apply {
        try {
            addProperty("id", id)
            // A null postId leaves the post_id key out of the object.
            if (postId != null) {
                addProperty("post_id", postId)
            }
            addProperty("gid", gid)
            addProperty("coid", coid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    })
