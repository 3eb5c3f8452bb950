package followed

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.response.FollowedResponse
import network.RequestParam

/**
 * One page of the follow feed, from the cursor tm (0 for the first page), with the followed-user
 * header when asked: the NetworkResponseHandler twin of
 * com.netease.uu.community.network.FollowedRequest.
 */
class FollowedListRequest(header: Boolean, tm: Long, listener: NetworkResponseHandler<FollowedResponse>?) :
        ApiRequest2<FollowedResponse>(0,
            "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1/community/tab/followed",
            arrayOf(RequestParam("header", header), RequestParam("t", tm)), null, listener)
