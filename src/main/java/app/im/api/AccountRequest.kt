/*
 * Builds a GET request to the core host's versioned "/im/account" path, with no parameters or
 * body, whose reply is parsed as LoginResponse.
 */
package app.im.api

import app.api.ApiRequest2
import app.host.HostUrls
import app.im.response.LoginResponse
import app.ui.callback.NetworkResponseHandler
import com.android.volley.Request

class AccountRequest(responseHandler: NetworkResponseHandler<LoginResponse>?)
    : ApiRequest2<LoginResponse>(Request.Method.GET, accountUrl(), null, null, responseHandler)

/**
 * Called once for each request, so a change in the core base URL reaches later requests.
 */
private fun accountUrl(): String {
    val sb = StringBuilder()
    sb.append(HostUrls.getCoreBaseUrl())
            .append(HostUrls.router.V1)
            .append("/im/account")
    return sb.toString()
}
