/*
 * Sends a list of zone ids as a JSON body to CommunityApi.getZoneInfo, the endpoint
 * GetZoneInfoRequest reads with Params, and takes a SimpleResponse back.
 */
package com.netease.uu.community.network

import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.SimpleResponse
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONArray
import org.json.JSONObject

class ModifyZoneInfoRequest(zoneList: List<String>, listener: UUNetworkListener<SimpleResponse>) :
    UUNetworkRequest<SimpleResponse>(
        1,
        CommunityApi.getZoneInfo(),
        null,
        makeRequestBody(zoneList),
        listener
    ) {
    companion object {
        private fun makeRequestBody(zoneIdList: List<String>): String {
            val jsonObject = JSONObject()
            try {
                val jsonArray = JSONArray()
                zoneIdList.forEach {
                    jsonArray.put(it)
                }
                // Ids go under "mine" in list order, so ["z1","z2"] gives {"mine":["z1","z2"]},
                // and an empty list sends an empty array. If an exception is thrown, it is printed
                // and the partly built object is still returned.
                jsonObject.put("mine", jsonArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }
    }
}
