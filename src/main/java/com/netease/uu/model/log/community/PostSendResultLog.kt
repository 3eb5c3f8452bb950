/*
 * Builds the POST_SEND_RESULT event, reporting the outcome of sending a post. The payload includes
 * the target communities, the post id, success, status, audit status, the watermark flag, the
 * source and the publish type. makeValue writes the fields into the JSON object passed to
 * OthersLog.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class PostSendResultLog(
    communityIdList: List<String>?,
    success: Boolean,
    postId: String?,
    status: String,
    watermark: Boolean,
    from: String,
    auditStatus: Int,
    publishType: String,
) : OthersLog(
    "POST_SEND_RESULT",
    makeValue(communityIdList, success, postId, status, watermark, from, auditStatus, publishType)
) {
    companion object {
        private fun makeValue(
            communityIdList: List<String>?,
            success: Boolean,
            postId: String?,
            status: String,
            watermark: Boolean,
            from: String,
            auditStatus: Int,
            publishType: String,
        ): JsonObject {
            val json = JsonObject()
            val coids = JsonArray()
            // As in the send-click event, a null or empty community list becomes the
            // single-element array ["default_coid"].
            if (communityIdList.isNullOrEmpty()) {
                coids.add("default_coid")
            }
            communityIdList?.forEach { coids.add(it) }
            json.add("coids", coids)
            // A null postId, such as for a failed send, is written as an empty string, so
            // "post_id" is always present.
            json.addProperty("post_id", postId ?: "")
            json.addProperty("watermark", watermark)
            // The success flag is written under the key "result".
            json.addProperty("result", success)
            json.addProperty("status", status)
            json.addProperty("audit_status", auditStatus)
            json.addProperty("from", from)
            json.addProperty("publish_type", publishType)
            return json
        }
    }
}
