/*
 * Requests posts in bulk from CommunityApi.batchPosts. It sends a JSON body instead of Param
 * entries and passes 1, not 0, as the first constructor argument. The body is built in the
 * companion because it is needed before the superclass constructor runs.
 */
package com.netease.uu.community.network

import com.netease.uu.community.model.response.BatchPostsResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONArray
import org.json.JSONObject

class BatchPostsRequest(params: List<BatchPostsParam>, listener: UUNetworkListener<BatchPostsResponse>) :
    UUNetworkRequest<BatchPostsResponse>(
        1,
        CommunityApi.batchPosts(),
        null,
        makeRequestBody(params),
        listener
    ) {
    companion object {
        private fun makeRequestBody(postIdList: List<BatchPostsParam>): String {
            val jsonObject = JSONObject()
            try {
                val jsonArray = JSONArray()
                postIdList.forEach {
                    val item = JSONObject()
                    item.put("coid", it.communityId)
                    // Because put returns the same item, each array entry carries both keys. For
                    // example, [("c1","p1")] gives {"post_ids":[{"coid":"c1","post_id":"p1"}]},
                    // and an empty list gives {"post_ids":[]}.
                    jsonArray.put(item.put("post_id", it.postId))
                }
                jsonObject.put("post_ids", jsonArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }
    }
}
