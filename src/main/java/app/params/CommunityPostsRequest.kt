package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.response.RecommendResponse
import network.RequestParam

/**
 * One page (from 0) of the home recommend feed. A top post id, when given (a link that opens the
 * feed on a post), is sent so that post leads the first page.
 */
class CommunityPostsRequest(topPostId: String?, page: Int, listener: NetworkResponseHandler<RecommendResponse>?) :
        ApiRequest2<RecommendResponse>(0, buildUrl(), buildParams(topPostId, page), null, listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/community/tab/recommend"
        }

        private fun buildParams(topPostId: String?, page: Int): Array<RequestParam> =
            if (topPostId == null) arrayOf(RequestParam("page", page))
            else arrayOf(RequestParam("page", page), RequestParam("top_pid", topPostId))
    }
}
