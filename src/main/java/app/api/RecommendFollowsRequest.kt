/*
 * Fetches recommended follows from the core host's account path with no parameters or body. The
 * URL comes from a companion function because it is needed in the superclass call.
 */
package app.api

import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.RecommendFollowResponse

class RecommendFollowsRequest(listener: NetworkResponseHandler<RecommendFollowResponse>?) :
        ApiRequest2<RecommendFollowResponse>(0, buildUrl(), null, null, listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getCoreBaseUrl()}/a/v1" +
                    "/account/recommend_follows"
        }

    }

}
