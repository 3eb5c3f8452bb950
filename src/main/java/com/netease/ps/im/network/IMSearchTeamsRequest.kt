/*
 * POSTs a team search to its own URL. The body has the same search_text and page shape as the
 * group search request.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMSearchTeamsResponse
import com.netease.ps.im.network.api.Url
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONException
import org.json.JSONObject

class IMSearchTeamsRequest(searchText: String, page: Int,
                           listener: UUNetworkListener<IMSearchTeamsResponse>) :
    UUNetworkRequest<IMSearchTeamsResponse>(
        1 /* POST */, Url.imSearchTeams(), null,
        makePostContent(searchText, page), listener
    ) {
    companion object {
        /**
         * Text "x" with page 3 gives {"search_text":"x","page":3}. If put throws, the exception is
         * printed and the partly filled object is still sent.
         */
        private fun makePostContent(searchText: String, page: Int): String {
            val content = JSONObject()
            try {
                content.put("search_text", searchText)
                content.put("page", page)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return content.toString()
        }
    }
}
