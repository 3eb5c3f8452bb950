/*
 * Builds duration logs for viewing images and videos, but only for three entry sources. Callers
 * use imageDuration or videoDuration. These methods gate on checkEnterFromType, map the source to
 * a label with getFromType and construct the matching nested OthersLog subclass. Any other source
 * returns null, so no log object exists. Each nested class builds its JSON value in a private
 * companion makeValue. That value is evaluated as the superclass constructor argument. When
 * ListServerParams is given, list paging and algorithm fields are added.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.uu.model.ListServerParams
import com.netease.uu.model.log.OthersLog
import app.common.base.json.Strings as JsonUtils

object ViewMediaLog {

    /**
     * Returns null unless enterFromType is 2, 7 or 9, so callers must handle null to skip logging.
     * Example: enterFromType 7 gives a ViewImageDuration whose from is recommend_tab, while 3
     * gives null.
     */
    @JvmStatic
    fun imageDuration(
        coid: String, postId: String, duration: Long,
        enterFromType: Int, listServerParams: ListServerParams? = null
    ): ViewImageDuration? {
        if (checkEnterFromType(enterFromType)) {
            return ViewImageDuration(
                coid, postId,
                duration, getFromType(enterFromType), listServerParams
            )
        }
        return null
    }

    /**
     * Uses the same gating and source mapping as imageDuration. It passes current, total and
     * progress unchanged into the video value.
     */
    @JvmStatic
    fun videoDuration(
        coid: String, postId: String, duration: Long,
        enterFromType: Int, current: Long, total: Long, progress: Int,
        listServerParams: ListServerParams? = null
    ): ViewVideoDuration? {
        if (checkEnterFromType(enterFromType)) {
            return ViewVideoDuration(
                coid, postId,
                duration,
                getFromType(enterFromType),
                current,
                total,
                progress,
                listServerParams
            )
        }
        return null
    }

    // Only views entered from these sources are logged
    private fun checkEnterFromType(enterFromType: Int): Boolean {
        return enterFromType == 2 || enterFromType == 7 || enterFromType == 9
    }

    /**
     * Only reached after checkEnterFromType passes, so the else branch in practice covers 9 alone.
     * Any other value would also fall through to zone_tab.
     */
    private fun getFromType(enterFromType: Int): String {
        return when (enterFromType) {
            2 -> "community_detail"
            7 -> "recommend_tab"
            else -> "zone_tab"
        }
    }


    /**
     * Its value comes from makeValue, which runs before the instance exists because it is the
     * superclass constructor argument. That is why it lives in the companion.
     */
    class ViewImageDuration(
        coid: String, postId: String,
        duration: Long, from: String, listServerParams: ListServerParams? = null
    ) : OthersLog("VIEW_IMAGE_DURATION", makeValue(coid, postId, duration, from, listServerParams)) {

        companion object {
            private fun makeValue(
                coid: String, postId: String, duration: Long, from: String,
                listServerParams: ListServerParams? = null
            ): JsonObject {
                // Starts from an object built by jsonObjectOfTwo with coid and post_id, then
                // appends duration and from.
                val jsonObject = JsonUtils.jsonObjectOfTwo("coid", coid, "post_id", postId)
                jsonObject.addProperty("duration", duration)
                jsonObject.addProperty("from", from)

                // The paging and algorithm keys appear only when params is non-null. With null,
                // the value holds just the base keys.
                listServerParams?.let { params ->
                    jsonObject.addProperty("list_page", params.page)
                    jsonObject.addProperty("list_page_count", params.pageCount)
                    jsonObject.addProperty("trace_id", params.traceId)
                    jsonObject.addProperty("list_algorithm", params.listAlgorithm)
                    jsonObject.addProperty("list_algorithm_version", params.listAlgorithmVersion)
                    // list_algorithm_all becomes an array with one object per listAlgorithmAll
                    // entry, in order, each holding that entry's algorithm and version. An empty
                    // list gives an empty array.
                    val array = JsonArray()
                    params.listAlgorithmAll.forEach {
                        val obj = JsonObject()
                        obj.addProperty("list_algorithm", it.listAlgorithm)
                        obj.addProperty("list_algorithm_version", it.listAlgorithmVersion)
                        array.add(obj)
                    }
                    jsonObject.add("list_algorithm_all", array)
                }
                return jsonObject
            }
        }
    }

    /**
     * Works like ViewImageDuration, with current, total and progress added after from. Its
     * listServerParams block duplicates the image version, so changing a key means editing both.
     */
    class ViewVideoDuration(
        coid: String, postId: String,
        duration: Long, from: String,
        current: Long, total: Long, progress: Int, listServerParams: ListServerParams? = null
    ) : OthersLog(
        "VIEW_VIDEO_DURATION",
        makeValue(coid, postId, duration, from, current, total, progress, listServerParams)
    ) {

        companion object {
            private fun makeValue(
                coid: String, postId: String, duration: Long, from: String,
                current: Long, total: Long, progress: Int, listServerParams: ListServerParams? = null
            ): JsonObject {
                val jsonObject = JsonUtils.jsonObjectOfTwo("coid", coid, "post_id", postId)
                jsonObject.addProperty("duration", duration)
                jsonObject.addProperty("from", from)
                // current, total and progress are written as passed, with no range check or
                // recomputation of progress from current and total.
                jsonObject.addProperty("current", current)
                jsonObject.addProperty("total", total)
                jsonObject.addProperty("progress", progress)
                listServerParams?.let { params ->
                    jsonObject.addProperty("list_page", params.page)
                    jsonObject.addProperty("list_page_count", params.pageCount)
                    jsonObject.addProperty("trace_id", params.traceId)
                    jsonObject.addProperty("list_algorithm", params.listAlgorithm)
                    jsonObject.addProperty("list_algorithm_version", params.listAlgorithmVersion)
                    val array = JsonArray()
                    params.listAlgorithmAll.forEach {
                        val obj = JsonObject()
                        obj.addProperty("list_algorithm", it.listAlgorithm)
                        obj.addProperty("list_algorithm_version", it.listAlgorithmVersion)
                        array.add(obj)
                    }
                    jsonObject.add("list_algorithm_all", array)
                }
                return jsonObject
            }
        }
    }
}
