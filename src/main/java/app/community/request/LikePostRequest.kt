/*
 * Builds a POST that likes or dislikes a post, encoding both the post id and the choice in the URL
 * path with no query and no body.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.host.HostRouter.ServiceType
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.LikePostResponse

class LikePostRequest(
    postId: String,
    isLike: Boolean,
    listener: NetworkResponseHandler<LikePostResponse>?
) : ApiRequest2<LikePostResponse>(
    1 /* POST */, buildUrl(postId, isLike), null, null, listener
) {
    companion object {
        private fun buildUrl(pid: String, isLike: Boolean): String {
            var url: String = HostUrls.baseUrl(ServiceType.COMMUNITY)
            // isLike true uses the like path, and false uses the dislike path.
            if (isLike) {
                url += "/a/v1/community/like/$pid"
            } else {
                url += "/a/v1/community/dislike/$pid"
            }
            return url
        }
    }
}
