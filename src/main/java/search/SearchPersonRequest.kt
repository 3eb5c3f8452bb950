/*
 * Builds a GET to /a/v1/search/person on the community host with page, text and check_im
 * parameters and no body; the constructor takes page before text, the reverse of
 * SearchCommunityRequest.
 */
package search

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import network.RequestParam
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.SearchPersonResponse

class SearchPersonRequest(page: Int, text: String?, checkIm: Boolean,
                                    handler: NetworkResponseHandler<SearchPersonResponse>?)
    : ApiRequest2<SearchPersonResponse>(com.android.volley.Request.Method.GET,
        HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY) + "/a/v1" + "" + "/search/person",
        arrayOf(RequestParam("page",page),RequestParam("text",text),RequestParam("check_im",checkIm)),
        null,
        handler)
