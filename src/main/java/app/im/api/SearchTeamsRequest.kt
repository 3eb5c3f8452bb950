/*
 * Builds a GET to the community host's versioned "/search/im_teams" path. The page and search text
 * go as RequestParam entries rather than a JSON body, and the reply is parsed as
 * TeamsPageResponse.
 */
package app.im.api

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import network.RequestParam
import app.im.response.TeamsPageResponse
import app.ui.callback.NetworkResponseHandler
import com.android.volley.Request

class SearchTeamsRequest(searchText: String, page: Int,
                         responseHandler: NetworkResponseHandler<TeamsPageResponse>?)
    : ApiRequest2<TeamsPageResponse>(Request.Method.GET, searchTeamsUrl(),
        arrayOf(RequestParam("page", page),
                RequestParam("text", searchText)), null, responseHandler)

/**
 * Uses HostUrls.getHost(COMMUNITY) instead of the core base URL that the other IM requests use.
 */
private fun searchTeamsUrl(): String {
    val sb = StringBuilder()
    sb.append(HostUrls.getHost(HostRouter.ServiceType.COMMUNITY))
        .append(HostUrls.router.V1)
        .append("/search/im_teams")
    return sb.toString()
}
