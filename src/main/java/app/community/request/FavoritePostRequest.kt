/*
 * Builds a POST that favorites or unfavorites a post. The post id and the action are both carried
 * in the URL path, so the request has no query parameters and no body.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.host.HostRouter.ServiceType
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.FavoritePostResponse

class FavoritePostRequest(
    postID: String,
    isFavorite: Boolean,
    listener: NetworkResponseHandler<FavoritePostResponse>?
) : ApiRequest2<FavoritePostResponse>(
    1 /* POST */, buildUrl(postID, isFavorite), null, null, listener
) {
    companion object {
        private fun buildUrl(pid: String, isFavorite: Boolean): String {
            var url: String = HostUrls.baseUrl(ServiceType.COMMUNITY)
            // true appends the favorite path and false the unfavorite path, each ending in the
            // post id.
            if (isFavorite) {
                url += "/a/v1/community/favorite/$pid"
            } else {
                url += "/a/v1/community/unfavorite/$pid"
            }
            return url
        }
    }
}
