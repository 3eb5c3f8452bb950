/*
 * Builds the POST_VIDEO_UPLOAD_RESULT event, reporting how a video upload ended. It records the
 * video's id, time and size, the boolean result, the upload time, a stage number and a message.
 * makeValue copies each argument into its own key of the payload passed to OthersLog.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

/**
 * The arguments are positional, with uploadTime coming before stage. Swapping the two longs or
 * ints at a call site compiles without error, so check the order when calling.
 */
class PostVideoUploadResultLog(
    videoId: String,
    time: Long,
    size: Long,
    result: Boolean,
    uploadTime: Long,
    stage: Int,
    message: String,
) : OthersLog(
    "POST_VIDEO_UPLOAD_RESULT",
    makeValue(videoId, time, size, result, uploadTime, stage, message),
) {
    companion object {
        private fun makeValue(
            videoId: String, time: Long, size: Long, result: Boolean, uploadTime: Long, stage: Int, message: String,
        ): JsonObject {
            val json = JsonObject()
            json.addProperty("video_id", videoId)
            json.addProperty("time", time)
            json.addProperty("size", size)
            json.addProperty("result", result)
            json.addProperty("stage", stage)
            json.addProperty("message", message)
            json.addProperty("upload_time", uploadTime)
            return json
        }
    }
}
