/*
 * Fetches an OperationWindowResponse from the community host's window path, passing 0 as the first
 * argument and sending no parameters and no body.
 */
package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.OperationWindowResponse

class OperationWindowRequest(listener: NetworkResponseHandler<OperationWindowResponse>?) :
        ApiRequest2<OperationWindowResponse>(0, buildUrl(), null, null, listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/community/window"
        }

    }

}
