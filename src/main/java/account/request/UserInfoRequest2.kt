/*
 * Builds a request for one user's info, with the id appended as a path segment and no parameters
 * or body.
 */
package account.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.GetUserInfoResponse

class UserInfoRequest2(
    userId: String,
    handler: NetworkResponseHandler<GetUserInfoResponse>?
) : ApiRequest2<GetUserInfoResponse>(
    0,
    getUserInfoUrl(userId),
    null,
    null, handler
)

private fun getUserInfoUrl(userId: String): String {
    return HostUrls.getCoreBaseUrl() + "/a/v1" + "/personal/" + userId
}
