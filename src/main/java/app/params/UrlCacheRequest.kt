/*
 * Fetches URL cache settings from the community urlcache path with no parameters or body.
 * UrlCacheResponse is an import alias of UrlCacheConfigResponse.
 */
package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.response.UrlCacheConfigResponse as UrlCacheResponse

class UrlCacheRequest(listener: NetworkResponseHandler<UrlCacheResponse>?) :
        ApiRequest2<UrlCacheResponse>(0, buildUrl(), null, null, listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/community/urlcache"
        }

    }

}
