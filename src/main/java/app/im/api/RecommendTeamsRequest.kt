/*
 * Builds a POST to the core host's versioned "/im/recommend_teams" path. The body names a group
 * and a page number, and the reply is parsed as TeamsResponse.
 */
package app.im.api

import app.api.ApiRequest2
import app.host.HostUrls
import app.im.response.TeamsResponse
import app.ui.callback.NetworkResponseHandler
import com.android.volley.Request
import org.json.JSONException
import org.json.JSONObject

class RecommendTeamsRequest(gid: String, page: Int,
                            responseHandler: NetworkResponseHandler<TeamsResponse>?)
    : ApiRequest2<TeamsResponse>(Request.Method.POST, recommendTeamsUrl(),
        null, recommendTeamsBody(gid, page), responseHandler)

private fun recommendTeamsUrl(): String {
    val sb = StringBuilder()
    sb.append(HostUrls.getCoreBaseUrl())
            .append(HostUrls.router.V1)
            .append("/im/recommend_teams")
    return sb.toString()
}

/**
 * The page goes in as a JSON number, so gid "g1" with page 2 gives {"group_id":"g1","page":2}. If
 * put fails, the stack trace is printed and the partial object is returned.
 */
private fun recommendTeamsBody(gid: String, page: Int): String {
    val content = JSONObject()
    try {
        content.put("group_id", gid)
        content.put("page", page)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return content.toString()
}
