package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.response.CommunityListResponse

/**
 * The communities the logged-in user has joined (follows), offered when choosing where to team
 * up; first page only, loaded through CacheRequestManager so a cached copy can show first.
 */
class JoinedCommunitiesRequest(listener: NetworkResponseHandler<CommunityListResponse>?) :
        ApiRequest2<CommunityListResponse>(0, buildUrl(), null, null, listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/community/tab/my/followed"
        }
    }
}
