/*
 * Builds the POST_VIDEO_UPLOAD_DIALOG_SHOW event for the upload dialog appearing. makeValue writes
 * the video id, time and size in the keys shared with the cancel-upload events.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class PostVideoUploadDialogShowLog(
    videoId: String, time: Long, size: Long
) : OthersLog(
    "POST_VIDEO_UPLOAD_DIALOG_SHOW", makeValue(videoId, time, size)
) {
    companion object {
        private fun makeValue(videoId: String, time: Long, size: Long): JsonObject {
            val json = JsonObject()
            json.addProperty("video_id", videoId)
            json.addProperty("time", time)
            json.addProperty("size", size)
            return json
        }
    }
}
