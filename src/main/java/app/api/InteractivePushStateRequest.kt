/*
 * Requests the interactive push switch states from the core host, passing 0 as the first argument
 * and no parameters or body.
 */
package app.api

import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.GetInteractivePushStateResponse

class InteractivePushStateRequest(listener: NetworkResponseHandler<GetInteractivePushStateResponse>?) :
        ApiRequest2<GetInteractivePushStateResponse>(0, HostUrls.getCoreBaseUrl() + "/a/v1/push/interactive_push_switches", null, null, listener)
