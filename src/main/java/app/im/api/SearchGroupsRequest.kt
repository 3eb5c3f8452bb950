/*
 * Builds a POST to the core host's versioned "/im/search_groups" path. The body carries search
 * text and a page number, and the reply is parsed as GroupsResponse.
 */
package app.im.api

import app.api.ApiRequest2
import app.host.HostUrls
import app.im.response.GroupsResponse
import app.ui.callback.NetworkResponseHandler
import com.android.volley.Request
import org.json.JSONException
import org.json.JSONObject

class SearchGroupsRequest(searchText: String, page: Int, responseHandler: NetworkResponseHandler<GroupsResponse>?)
    : ApiRequest2<GroupsResponse>(Request.Method.POST, searchGroupsUrl(),
        null, searchGroupsBody(searchText, page), responseHandler)

private fun searchGroupsUrl(): String {
    val sb = StringBuilder()
    sb.append(HostUrls.getCoreBaseUrl())
            .append(HostUrls.router.V1)
            .append("/im/search_groups")
    return sb.toString()
}

/**
 * The text goes in unchanged and the page goes in as a number, so "cat" with page 1 gives
 * {"search_text":"cat","page":1}. On a JSONException the stack trace is printed and the partial
 * object is still sent.
 */
private fun searchGroupsBody(searchText: String, page: Int): String {
    val content = JSONObject()
    try {
        content.put("search_text", searchText)
        content.put("page", page)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return content.toString()
}
