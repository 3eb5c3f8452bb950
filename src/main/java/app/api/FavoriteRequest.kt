/*
 * Fetches one page of favorites from the community host with no body. The query parameters are
 * page, a fixed count of 30 and the time t, for example page 2, count 30, t 1700.
 */
package app.api

import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.FavoriteMsgResponse
import network.RequestParam

class FavoriteRequest(page: Int, time: Long, listener: NetworkResponseHandler<FavoriteMsgResponse>?) :
        ApiRequest2<FavoriteMsgResponse>(0, buildUrl(),
                listOf(RequestParam("page", page), RequestParam("count", 30), RequestParam("t", time)).toTypedArray(),
                null, listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/interactive/favorite"
        }

    }

}
