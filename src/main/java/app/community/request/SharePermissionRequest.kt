/*
 * Builds a GET to the share switch endpoint on the community service, with no parameters or body,
 * and reports through an optional listener.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.host.HostRouter.ServiceType
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.SharePermissionResponse

class SharePermissionRequest(listener: NetworkResponseHandler<SharePermissionResponse>?) :
    ApiRequest2<SharePermissionResponse>(
        0, // GET
        REQUEST_URL,
        null,
        null,
        listener
    ) {
    companion object {
        /**
         * The getter recomputes the URL on every read.
         */
        private val REQUEST_URL: String
            private get() = HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1" + "/share/switch"
    }
}
