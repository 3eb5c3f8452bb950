/*
 * Builds a GET to the core host's versioned "/im/team_info" path, passing the team id as the
 * single "team_id" RequestParam and parsing the reply as TeamInfoResponse.
 */
package app.im.api

import app.api.ApiRequest2
import app.host.HostUrls
import network.RequestParam
import app.im.response.TeamInfoResponse
import app.ui.callback.NetworkResponseHandler
import com.android.volley.Request

class TeamInfoRequest(teamId: String, responseHandler: NetworkResponseHandler<TeamInfoResponse>?)
    : ApiRequest2<TeamInfoResponse>(Request.Method.GET, teamInfoUrl(),
        arrayOf(RequestParam("team_id", teamId)), null, responseHandler)

private fun teamInfoUrl(): String {
    val sb = StringBuilder()
    sb.append(HostUrls.getCoreBaseUrl())
            .append(HostUrls.router.V1)
            .append("/im/team_info")
    return sb.toString()
}
