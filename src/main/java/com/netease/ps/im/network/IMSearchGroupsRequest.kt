/*
 * POSTs a group search with the text and page as JSON. A companion helper builds the body before
 * the superclass constructor is called.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMSearchGroupsResponse
import com.netease.ps.im.network.api.Url
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONException
import org.json.JSONObject

class IMSearchGroupsRequest(
    searchText: String, page: Int,
    listener: UUNetworkListener<IMSearchGroupsResponse>
) : UUNetworkRequest<IMSearchGroupsResponse>(
    1 /* POST */, Url.imSearchGroups(), null, makePostContent(searchText, page), listener
) {
    companion object {
        /**
         * For example, text "abc" with page 1 gives {"search_text":"abc","page":1}. An empty text
         * is still sent, as an empty string value.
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
