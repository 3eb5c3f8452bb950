package community.follow

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.FollowCommunityResponse

/**
 * Follows one community, named only in the URL: the NetworkResponseHandler twin of
 * com.netease.uu.network.games.FollowCommunityRequest.
 */
class FollowCommunityRequest(communityId: String, listener: NetworkResponseHandler<FollowCommunityResponse>?) :
        ApiRequest2<FollowCommunityResponse>(1,
            "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1/community/follow/$communityId",
            null, null, listener)
