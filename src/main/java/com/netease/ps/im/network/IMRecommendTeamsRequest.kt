/*
 * POSTs a group id and page number to the recommended-teams URL. A companion helper builds the
 * JSON body before the superclass constructor runs.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMRecommendTeamsResponse
import com.netease.ps.im.network.api.Url
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONException
import org.json.JSONObject

class IMRecommendTeamsRequest(gid: String, page: Int, listener: UUNetworkListener<IMRecommendTeamsResponse>) :
    UUNetworkRequest<IMRecommendTeamsResponse>(1 /* POST */, Url.imRecommendTeams(), null, makePostContent(gid, page), listener) {

    companion object {
        /**
         * For example, gid "g1" and page 2 give {"group_id":"g1","page":2}. Both keys are always
         * present, and the page is sent as a JSON number.
         */
        private fun makePostContent(gid: String, page: Int): String {
            val content = JSONObject()
            try {
                content.put("group_id", gid)
                content.put("page", page)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return content.toString()
        }
    }
}
