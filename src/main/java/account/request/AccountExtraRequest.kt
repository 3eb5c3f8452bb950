/*
 * Builds a request for a user's extra profile data, and the same test on the user id picks both
 * the endpoint and the query parameters.
 */
package account.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.image.AccountManager
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.AccountExtraResponse
import network.RequestParam

/**
 * A null id or the current user's id gives "/account/extra" with no parameters; any other id gives
 * "/personal/extra" with a user_id parameter.
 */
class AccountExtraRequest(
    userId: String?,
    handler: NetworkResponseHandler<AccountExtraResponse>?
) : ApiRequest2<AccountExtraResponse>(
    0,
    getExtraUrl(userId),
    if (userId != null&&!AccountManager.getInstance().isCurrentUserId(userId)) arrayOf(RequestParam("user_id", userId)) else null,
    null, handler
)

private fun getExtraUrl(userId: String?): String {
    return HostUrls.getCoreBaseUrl() + "/a/v1" + if (userId != null && !AccountManager.getInstance().isCurrentUserId(userId)) "/personal/extra" else "/account/extra"
}
