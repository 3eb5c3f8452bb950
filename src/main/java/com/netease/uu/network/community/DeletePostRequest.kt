/*
 * Builds a POST to the delete post endpoint, with a JSON body carrying only post_id, and passes a
 * SimpleResponse to the listener.
 */
package com.netease.uu.network.community

import com.android.volley.Request.Method.POST
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.SimpleResponse
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONException
import org.json.JSONObject

class DeletePostRequest(postId: String, listener: UUNetworkListener<SimpleResponse>) :
    UUNetworkRequest<SimpleResponse>(
        POST,
        CommunityApi.deletePost(),
        null,
        makeParam(postId),
        listener
    ) {

    companion object {

        private fun makeParam(postId: String): String {
            val data = JSONObject()
            try {
                data.put("post_id", postId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return data.toString()
        }
    }
}
