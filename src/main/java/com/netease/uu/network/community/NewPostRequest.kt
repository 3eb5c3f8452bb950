/*
 * Builds the POST that creates a post. makeParam packs the community ids, watermark flag, title,
 * HTML content, device name and optional media into one JSON body. The first community id is sent
 * under both gid and coid, and the full list goes under coids.
 */
package com.netease.uu.network.community

import com.android.volley.Request.Method.POST
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.model.response.NewPostResponse
import com.netease.uu.network.UUNetworkRequest
import com.netease.uu.utils.DeviceUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NewPostRequest(
    communityList: List<String>?,
    enableWatermark: Boolean,
    title: String,
    htmlContent: String,
    mediaList: List<MultiMediaInfo>?,
    listener: UUNetworkListener<NewPostResponse>
) : UUNetworkRequest<NewPostResponse>(
    POST,
    CommunityApi.newPost(),
    null,
    makeParam(communityList, enableWatermark, title, htmlContent, mediaList),
    listener
) {

    companion object {

        private fun makeParam(
            communityList: List<String>?,
            enableWatermark: Boolean,
            title: String,
            htmlContent: String,
            mediaList: List<MultiMediaInfo>?
        ): String {
            val data = JSONObject()
            try {
                // A null or empty list sends "" for gid and coid, and coids is an empty array. The
                // list ["a","b"] sends "a" for both and coids ["a","b"].
                val coid = if (communityList.isNullOrEmpty()) "" else communityList[0]
                data.put("gid", coid)
                data.put("coid", coid)
                val coids = JSONArray()
                communityList?.forEach {
                    coids.put(it)
                }
                data.put("coids", coids)
                data.put("device_name", DeviceUtils.getDeviceName())
                data.put("watermark", enableWatermark)
                data.put("title", title)
                data.put("content", htmlContent)

                // With mediaList null the media key is left out, while an empty list sends an
                // empty array.
                if (mediaList != null) {
                    val ml = JSONArray()

                    // Each entry always carries type, url, width and height, in the same order as
                    // mediaList.
                    mediaList.forEach {
                        val md = JSONObject()
                        md.put("type", it.type)
                        md.put("url", it.url)
                        md.put("width", it.width)
                        md.put("height", it.height)

                        // Only video entries add time and thumbnail, and the thumbnail is taken
                        // from cover.
                        if (it.isVideo()) {
                            md.put("time", it.time)
                            md.put("thumbnail", it.cover)
                            // The value put last under time is the one kept, so it ends up as time
                            // / 1000 cut to an Int, and 12345 gives 12.
                            md.put("time", (it.time / 1000).toInt())
                        }
                        ml.put(md)
                    }

                    data.put("media", ml)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return data.toString()
        }
    }
}
