/*
 * POSTs a list of ids to the group-combinations URL. A companion helper builds the JSON body
 * before the superclass constructor is called, because a constructor argument cannot use instance
 * members.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMGroupCombinationsResponse
import com.netease.ps.im.network.api.Url
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class IMGroupCombinationsRequest(gids: ArrayList<String>, listener: UUNetworkListener<IMGroupCombinationsResponse>) :
    UUNetworkRequest<IMGroupCombinationsResponse>(
        1 /* POST */, Url.imGroupCombinations(), null, makePostContent(gids),
        listener
    ) {
    companion object {
        private fun makePostContent(gameIds: ArrayList<String>): String {
            val content = JSONObject()
            val ids = JSONArray()
            for (gameId in gameIds) {
                ids.put(gameId)
            }
            try {
                // An empty list gives the body {} with no gids key rather than an empty array,
                // while ["a","b"] gives {"gids":["a","b"]}.
                if (ids.length() > 0) {
                    content.put("gids", ids)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return content.toString()
        }
    }
}
