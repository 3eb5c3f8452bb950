/*
 * Follows a list of communities by sending their ids as a JSON body to
 * CommunityApi.followCommunities. Unlike the other requests here, it extends ApiRequest2 and
 * reports through a NetworkResponseHandler of SimpleResponse.
 */
package com.netease.uu.community.network

import app.api.ApiRequest2
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.model.response.SimpleResponse
import org.json.JSONArray
import org.json.JSONObject

class FollowCommunityRequest(
    data: List<String>,
    listener: NetworkResponseHandler<SimpleResponse>
) : ApiRequest2<SimpleResponse>(
    1,
    CommunityApi.followCommunities(),
    null,
    makeRequestBody(data),
    listener
) {
    companion object {
        /**
         * Ids keep their list order, so ["a","b"] gives {"coid":["a","b"]}, and an empty list
         * still sends an empty array.
         */
        private fun makeRequestBody(communityIdList: List<String>): String {
            val jsonObject = JSONObject()
            try {
                val jsonArray = JSONArray()
                communityIdList.forEach {
                    jsonArray.put(it)
                }
                jsonObject.put("coid", jsonArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }
    }
}
