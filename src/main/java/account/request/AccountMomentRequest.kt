/*
 * Builds a paged request for a user's moments in one category, where the presence of a user id
 * decides both the endpoint and the parameters.
 */
package account.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.AccountMomentResponse
import network.RequestParam

/**
 * Page is always sent, and user_id is added only when the id is non-null.
 */
class AccountMomentRequest(
    category: Int,
    userId: String?,
    page: Int,
    handler: NetworkResponseHandler<AccountMomentResponse>?
) : ApiRequest2<AccountMomentResponse>(
    0,
    getMomentUrl(userId, category),
    userId?.let { arrayOf(RequestParam("page", page), RequestParam("user_id", it)) } ?: arrayOf(
        RequestParam("page", page)
    ),
    null, handler
)

private fun getMomentUrl(userId: String?, category: Int): String {
    var url = userId?.let {
        HostUrls.getCoreBaseUrl() + "/a/v1" + "/personal/moments"
    }
    if (url == null) {
        url = HostUrls.getCoreBaseUrl() + "/a/v1" + "/account/moments"
    }
    // Category 1 gives comment, 2 gives like, and any other value gives post; for example, a null
    // id with category 2 gives ".../a/v1/account/moments/like".
    return url + "/" + when (category) {
        1 -> "comment"
        2 -> "like"
        else -> "post"
    }
}
