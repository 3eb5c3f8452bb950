/*
 * Builds a GET to /a/v1/search/community on the community service's HTTPS host, sending text, page
 * and a check_entry flag fixed at true as query parameters, with no body; the handler is passed on
 * to ApiRequest2.
 */
package search

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import com.netease.uu.community.model.response.CommunityListResponse as FollowedCommunitiesResponse
import network.RequestParam
import app.ui.callback.NetworkResponseHandler

class SearchCommunityRequest(text: String?, page: Int, handler: NetworkResponseHandler<FollowedCommunitiesResponse>?)
    : ApiRequest2<FollowedCommunitiesResponse>(com.android.volley.Request.Method.GET,
        HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY) + "/a/v1" + "" + "/search/community",
        arrayOf(RequestParam("text",text), RequestParam("page",page),RequestParam("check_entry",true)),
        null,
        handler)
