package search

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.utils.TimeUtils
import com.netease.uu.model.response.SearchPostResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * Same path as SearchPostRequest, but sent as POST with a JSON body and no query parameters.
 */
class SearchPostWithIdsRequest(text: String?, pids: List<String>?, timestamp: Long, handler: NetworkResponseHandler<SearchPostResponse>?)
    : ApiRequest2<SearchPostResponse>(com.android.volley.Request.Method.POST,
        HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY) + "/a/v1" + "" + "/search/post",
        null,
        buildPostBody(text, pids, timestamp),
        handler)

// On failure the fields added so far are still sent.
private fun buildPostBody(text: String?, pids: List<String>?, timestamp: Long): String {
    val obj = JSONObject()
    try {
        val pidArray = JSONArray()
        // A null pids list is sent as an empty array, so the other fields are still added.
        for (id in pids.orEmpty())
            pidArray.put(id)
        obj.put("pids", pidArray)
        // With org.json, putting a null value removes the key, so a null text leaves "text" out.
        obj.put("text", text)
        obj.put("force", false)
        obj.put("t", TimeUtils.getUnixTimeFromBootTime(timestamp))
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return obj.toString()
}
