/*
 * Fetches the zone list from the community zone/mine path, sending the recommend flag as a query
 * parameter. ZoneMineResponse is an import alias of ZoneListResponse.
 */
package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import app.community.response.ZoneListResponse as ZoneMineResponse
import network.RequestParam

class ZoneMineRequest(recommend: Boolean, listener: NetworkResponseHandler<ZoneMineResponse>?) :
        ApiRequest2<ZoneMineResponse>(0, buildUrl(), arrayOf(RequestParam("recommend", recommend)), null, listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/zone/mine"
        }

    }

}
