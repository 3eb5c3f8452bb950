/*
 * Builds a request for a user's moment tab counts. A non-null id selects the personal endpoint
 * with a user_id parameter, and null selects the own-account endpoint with no parameters.
 */
package account.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.MomentInfoResponse
import network.RequestParam

class MomentTabCountRequest(
    userId: String?,
    handler: NetworkResponseHandler<MomentInfoResponse>?
) : ApiRequest2<MomentInfoResponse>(
    0,
    getTabCountUrl(userId),
    userId?.let { arrayOf(RequestParam("user_id", it)) },
    null, handler
)

/**
 * The returned URL is never null, even though the return type is nullable.
 */
private fun getTabCountUrl(userId: String?): String? {
    var url = userId?.let {
        HostUrls.getCoreBaseUrl() + "/a/v1" + "/personal/tab_count"
    }
    if (url == null) {
        url = HostUrls.getCoreBaseUrl() + "/a/v1" + "/account/tab_count"
    }
    return url
}
