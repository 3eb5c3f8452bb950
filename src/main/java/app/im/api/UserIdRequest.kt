/*
 * Builds a GET to the core host's versioned "/im/user_id" path, passing the account as an
 * "account" RequestParam and parsing the reply as UserIdResponse.
 */
package app.im.api

import app.api.ApiRequest2
import app.host.HostUrls
import network.RequestParam
import app.im.response.UserIdResponse
import app.ui.callback.NetworkResponseHandler
import com.android.volley.Request

/**
 * The account may be null and is handed to RequestParam as it is.
 */
class UserIdRequest(account: String?, responseHandler: NetworkResponseHandler<UserIdResponse>?)
    : ApiRequest2<UserIdResponse>(Request.Method.GET, userIdUrl(),
        arrayOf(RequestParam("account", account)), null, responseHandler)

private fun userIdUrl(): String {
    val sb = StringBuilder()
    sb.append(HostUrls.getCoreBaseUrl())
            .append(HostUrls.router.V1)
            .append("/im/user_id")
    return sb.toString()
}
