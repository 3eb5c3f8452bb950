/*
 * Builds a GET to /a/v1/search/default_tab on the community host, passing key as the text
 * parameter, with no body.
 */
package search

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import network.RequestParam
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.GetSearchTabResponse

/**
 * The "from" parameter is "community" only when source is exactly 20; any other value, such as 10,
 * sends "home".
 */
class SearchTabRequest(
        key: String,
        source: Int,
        handler: NetworkResponseHandler<GetSearchTabResponse>?
) : ApiRequest2<GetSearchTabResponse>(com.android.volley.Request.Method.GET, HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY) + "/a/v1" + "" + "/search/default_tab",
        arrayOf(
                RequestParam("text",key),
                RequestParam("from",if (source == 20) "community" else "home")),
        null,
        handler)
