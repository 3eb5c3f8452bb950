/*
 * Builds a paged request for a user's fans or follows list. The type picks the endpoint, and the
 * user id and page are always sent as query parameters.
 */
package account.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.AccountFansResponse
import network.RequestParam

class AccountFansRequest(
    userId: String?,
    page: Int,
    type: Int,
    handler: NetworkResponseHandler<AccountFansResponse>?
) : ApiRequest2<AccountFansResponse>(
    0,
    getFansUrl(type),
    arrayOf(
        RequestParam(
            "user_id",
            userId
        ), RequestParam("page", page)
    ),
    null, handler
)

private fun getFansUrl(type: Int): String {
    var url = HostUrls.getCoreBaseUrl()
    url += "/a/v1"
    /**
     * Type 1 selects fans; every other value, including 0, falls through to follows.
     */
    url += when (type) {
        1 -> "/personal/fans"
        else -> "/personal/follows"
    }
    return url
}
