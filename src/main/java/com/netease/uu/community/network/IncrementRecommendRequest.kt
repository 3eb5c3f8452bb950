/*
 * Posts post ids and a time to CommunityApi.communityTabRecommend as a JSON body; RecommendRequest
 * reads the same endpoint with Params. The constructor's forceUpdate flag reaches makeRequestBody
 * as isSilent and decides how t is filled.
 */
package com.netease.uu.community.network

import com.netease.uu.community.model.response.RecommendResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest
import com.netease.uu.utils.TimeUtils
import org.json.JSONArray
import org.json.JSONObject

class IncrementRecommendRequest(
    postIds: List<String>,
    time: Long,
    forceUpdate: Boolean,
    listener: UUNetworkListener<RecommendResponse>
) : UUNetworkRequest<RecommendResponse>(
    1,
    CommunityApi.communityTabRecommend(),
    null,
    makeRequestBody(postIds, time, forceUpdate),
    listener
) {
    companion object {
        private fun makeRequestBody(
            postIdList: List<String>,
            clickTime: Long, isSilent: Boolean
        ): String {
            val jsonObject = JSONObject()
            try {
                val jsonArray = JSONArray()
                postIdList.forEach {
                    jsonArray.put(it)
                }
                jsonObject.put("pids", jsonArray)
                // When isSilent is true, t is the literal 0L and clickTime is ignored; otherwise
                // clickTime goes through TimeUtils.getUnixTimeFromBootTime. So forceUpdate=true
                // with ids ["p1"] yields {"pids":["p1"],"t":0}.
                if (isSilent) {
                    jsonObject.put("t", 0L)
                } else {
                    jsonObject.put("t", TimeUtils.getUnixTimeFromBootTime(clickTime))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }
    }
}
