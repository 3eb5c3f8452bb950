/*
 * Builds a GET to the core host's versioned "/im/team_icons" path, with no parameters or body,
 * whose reply is parsed as IconsResponse.
 */
package app.im.api

import app.api.ApiRequest2
import app.host.HostUrls
import app.im.response.IconsResponse
import app.ui.callback.NetworkResponseHandler
import com.android.volley.Request

class TeamIconsRequest(responseHandler: NetworkResponseHandler<IconsResponse>?)
    : ApiRequest2<IconsResponse>(Request.Method.GET, teamIconsUrl(), null, null, responseHandler)

/**
 * Built on each construction from the core base URL and the router's V1 segment.
 */
private fun teamIconsUrl(): String {
    val sb = StringBuilder()
    sb.append(HostUrls.getCoreBaseUrl())
        .append(HostUrls.router.V1)
        .append("/im/team_icons")
    return sb.toString()
}
