/*
 * Fetches follow recommendations from the community follow/recommend path, sending the fixed flag
 * as a query parameter and no body. FollowRecommendResponse is an import alias of
 * GetRecommendCommunityResponse.
 */
package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.response.GetRecommendCommunityResponse as FollowRecommendResponse
import network.RequestParam

class FollowRecommendRequest(fixed: Boolean, listener: NetworkResponseHandler<FollowRecommendResponse>?) :
        ApiRequest2<FollowRecommendResponse>(0, buildUrl(), arrayOf(RequestParam("fixed", fixed)), null, listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/community/tab/follow/recommend"
        }

    }

}
