/*
 * Builds a GET to the tools entry endpoint with no parameters and no body. Unlike most sibling
 * requests, its listener is non-null.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.host.HostRouter.ServiceType
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.CheckPubgChangeClothesEntryResponse

class PubgChangeClothesEntryRequest(listener: NetworkResponseHandler<CheckPubgChangeClothesEntryResponse>) :
    ApiRequest2<CheckPubgChangeClothesEntryResponse>(
        0, // GET
        REQUEST_URL,
        null,
        null,
        listener
    ) {
    companion object {
        /**
         * The getter rebuilds the URL from the community base on each read.
         */
        private val REQUEST_URL: String
            private get() = HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1" + "/tools/pubg/entry"
    }
}
