/*
 * Posts a list of post ids and a time to CommunityApi.communityTabFollowed as a JSON body, with 1
 * as the first constructor argument. FollowedRequest reaches the same endpoint with Params and 0.
 */
package com.netease.uu.community.network

import com.netease.uu.community.model.response.IncrementFollowedResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest
import com.netease.uu.utils.TimeUtils
import org.json.JSONArray
import org.json.JSONObject

class IncrementFollowedRequest(
    postIds: List<String>,
    time: Long,
    listener: UUNetworkListener<IncrementFollowedResponse>
) : UUNetworkRequest<IncrementFollowedResponse>(
    1,
    CommunityApi.communityTabFollowed(),
    null,
    makeRequestBody(postIds, time),
    listener
) {
    companion object {
        private fun makeRequestBody(postIds: List<String>, clickTime: Long): String {
            val jsonObject = JSONObject()
            try {
                val jsonArray = JSONArray()
                postIds.forEach {
                    jsonArray.put(it)
                }
                jsonObject.put("pids", jsonArray)
                // The time is stored as t only after passing through
                // TimeUtils.getUnixTimeFromBootTime. For ids ["p1","p2"] the body is
                // {"pids":["p1","p2"],"t":<converted time>}, and an empty list gives an empty pids
                // array.
                jsonObject.put("t", TimeUtils.getUnixTimeFromBootTime(clickTime))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }
    }
}
