package app.community.request

import app.api.ApiRequest2
import app.host.HostRouter.ServiceType
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.response.TeamOptionsResponse
import network.RequestParam

/**
 * Fetches the default team-up options (categories of choices and the suggested team title) of a
 * community, for TeamOptionsActivity.
 */
class TeamOptionsRequest(communityId: String, listener: NetworkResponseHandler<TeamOptionsResponse>?) :
    ApiRequest2<TeamOptionsResponse>(
        0, // GET
        HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1" + "/community/team/options",
        arrayOf(RequestParam("community_id", communityId)),
        null,
        listener
    )
