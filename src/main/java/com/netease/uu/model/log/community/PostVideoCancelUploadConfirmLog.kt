/*
 * Builds the POST_VIDEO_CANCEL_UPLOAD_CONFIRM event, recording the video id, time and size, and
 * which button answered the cancel-upload prompt. makeValue writes these four values into the
 * payload for OthersLog.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class PostVideoCancelUploadConfirmLog(videoId: String, time: Long, size: Long, positiveBtn: Boolean) : OthersLog(
    "POST_VIDEO_CANCEL_UPLOAD_CONFIRM", makeValue(videoId, time, size, positiveBtn)
) {
    companion object {
        private fun makeValue(videoId: String, time: Long, size: Long, positiveBtn: Boolean): JsonObject {
            val json = JsonObject()
            json.addProperty("video_id", videoId)
            json.addProperty("time", time)
            json.addProperty("size", size)
            // The answer is recorded only as a boolean: true when positiveBtn was passed as true.
            json.addProperty("btn", positiveBtn)
            return json
        }
    }
}
