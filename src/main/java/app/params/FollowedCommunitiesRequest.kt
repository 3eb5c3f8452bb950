package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.response.CommunityListResponse
import network.RequestParam

/**
 * One page of the communities a user follows (the logged-in user when userId is null): the
 * NetworkResponseHandler twin of GetMyFollowedCommunitiesRequest, with user_id sent when given.
 */
class FollowedCommunitiesRequest(userId: String?, page: Int, listener: NetworkResponseHandler<CommunityListResponse>?) :
        ApiRequest2<CommunityListResponse>(0, buildUrl(),
            userId?.let { arrayOf(RequestParam("page", page), RequestParam("user_id", it)) } ?: arrayOf(RequestParam("page", page)),
            null, listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/community/tab/my/followed"
        }
    }
}
