package community.follow

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.FollowCommunityResponse

/**
 * Unfollows one community, named only in the URL: the NetworkResponseHandler twin of
 * com.netease.uu.network.games.UnfollowCommunityRequest.
 */
class UnfollowCommunityRequest(communityId: String, listener: NetworkResponseHandler<FollowCommunityResponse>?) :
        ApiRequest2<FollowCommunityResponse>(1,
            "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1/community/unfollow/$communityId",
            null, null, listener)
