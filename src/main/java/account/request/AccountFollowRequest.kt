/*
 * Builds a request that sets a follow state on a user. It uses a fixed endpoint, sends no query
 * parameters, and puts the target user and the desired state in a JSON body.
 */
package account.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.AccountFollowResponse
import network.RequestParam

class AccountFollowRequest(
    userId: String,
    isFollow: Boolean,
    handler: NetworkResponseHandler<AccountFollowResponse>?
) : ApiRequest2<AccountFollowResponse>(
    1,
    getFollowUrl(),
    null,
    getFollowBody(userId, isFollow),
    handler
)

private fun getFollowUrl(): String {
    var url = HostUrls.getCoreBaseUrl()
    url += "/a/v1"
    url += "/personal/follow"
    return url
}

/**
 * isFollow is sent as a JSON boolean; for example, user id "42" and true give
 * {"user_id":"42","follow":true}.
 */
private fun getFollowBody(userId: String, isFollow: Boolean): String {
    val jsonObject = org.json.JSONObject()
    jsonObject.put("user_id", userId)
    jsonObject.put("follow", isFollow)
    return jsonObject.toString()
}
