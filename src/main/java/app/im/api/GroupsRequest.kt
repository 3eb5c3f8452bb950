/*
 * Builds a POST to the core host's versioned "/im/groups" path, sending the group ids as a JSON
 * array under "gids".
 */
package app.im.api

import app.api.ApiRequest2
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.android.volley.Request
import org.json.JSONArray
import org.json.JSONObject

class GroupsRequest(gids: List<String>, responseHandler: NetworkResponseHandler<GroupListResponse>?)
    : ApiRequest2<GroupListResponse>(Request.Method.POST, groupsUrl(), null, groupsData(gids), responseHandler)

private fun groupsUrl(): String {
    val sb = StringBuilder()
    sb.append(HostUrls.getCoreBaseUrl())
        .append(HostUrls.router.V1)
        .append("/im/groups")
    return sb.toString()
}

/**
 * Unlike the combinations body, this one keeps the key when the list is empty: an empty list gives
 * {"gids":[]}. It returns a string even after an exception.
 */
private fun groupsData(gids: List<String>): String? {
    val content = JSONObject()
    try {
        val idsArray = JSONArray()
        for(id in gids) {
            idsArray.put(id)
        }
        content.put("gids", idsArray)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return content.toString()
}
