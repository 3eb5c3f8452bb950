/*
 * Builds a GET to /a/v1/search/post on the community host with only page and text parameters;
 * SearchPostWithIdsRequest posts to the same path with a JSON body instead.
 */
package search

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import network.RequestParam
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.SearchPostResponse

class SearchPostRequest(
    page: Int,
    text: String?,
    handler: NetworkResponseHandler<SearchPostResponse>?
) : ApiRequest2<SearchPostResponse>(
    com.android.volley.Request.Method.GET,
    HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY) + "/a/v1" + "" + "/search/post"
    , arrayOf(RequestParam("page",page),RequestParam("text",text)),
    null,
    handler
)
