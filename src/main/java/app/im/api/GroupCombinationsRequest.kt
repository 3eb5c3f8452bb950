/*
 * Builds a POST to the core host's versioned "/im/group_combinations" path, carrying the given
 * group ids as a JSON body. The callers choose between a NetworkResponseHandler and a single
 * nullable callback. The URL and body are built by top-level helpers before the superclass
 * constructor runs.
 */
package app.im.api

import app.api.ApiRequest2
import app.host.HostUrls
import app.im.response.GroupCombinationsResponse
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.FailureResponse
import network.NetworkError
import com.android.volley.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GroupCombinationsRequest(gids: ArrayList<String>,
                               responseHandler: NetworkResponseHandler<GroupCombinationsResponse>?)
    : ApiRequest2<GroupCombinationsResponse>(Request.Method.POST, groupCombinationsUrl(),
        null, groupCombinationsBody(gids), responseHandler) {
    /** Hands the reply to onResult; a failure reply or a network error gives null. */
    constructor(gids: ArrayList<String>, onResult: (GroupCombinationsResponse?) -> Unit) :
        this(gids, object : NetworkResponseHandler<GroupCombinationsResponse>() {
            override fun handleSuccess(response: GroupCombinationsResponse) = onResult(response)

            override fun onError(error: NetworkError) = onResult(null)

            override fun onFailureResponse(response: FailureResponse<GroupCombinationsResponse>): Boolean {
                onResult(null)
                return false
            }
        })
}

/**
 * Joins the core base URL, the router's V1 segment and the path, in that order.
 */
private fun groupCombinationsUrl(): String {
    val sb = StringBuilder()
    sb.append(HostUrls.getCoreBaseUrl())
            .append(HostUrls.router.V1)
            .append("/im/group_combinations")
    return sb.toString()
}

/**
 * Copies the ids in list order, so ["a","b"] becomes {"gids":["a","b"]}.
 */
private fun groupCombinationsBody(gids: ArrayList<String>): String {
    val content = JSONObject()
    val array = JSONArray()
    for (gid in gids) {
        array.put(gid)
    }
    try {
        // An empty list leaves out the "gids" key, so the body is "{}".
        if (array.length() > 0) {
            content.put("gids", array)
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return content.toString()
}
