/*
 * Posts post ids and a time as a JSON body to the zone endpoint built by
 * CommunityApi.getZoneData(zoneId), which CommunityZoneDataRequest reads with a page Param. The
 * result is parsed as the same CommunityZoneDataResponse.
 */
package com.netease.uu.community.network

import com.netease.uu.community.model.response.CommunityZoneDataResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest
import com.netease.uu.utils.TimeUtils
import org.json.JSONArray
import org.json.JSONObject

class IncrementZonePostRequest(
    zoneId: String,
    postIds: List<String>,
    time: Long,
    listener: UUNetworkListener<CommunityZoneDataResponse>
) : UUNetworkRequest<CommunityZoneDataResponse>(
    1,
    CommunityApi.getZoneData(zoneId),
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
                // Unlike IncrementRecommendRequest, there is no zero override: t is always the
                // converted clickTime, placed alongside pids in list order, e.g.
                // {"pids":["p1"],"t":<converted>}.
                jsonObject.put("t", TimeUtils.getUnixTimeFromBootTime(clickTime))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }
    }
}
