package app.params

import app.api.ApiRequest2
import app.host.HostRouter.ServiceType
import app.host.HostUrls
import app.model.EditPostResponse
import app.ui.callback.NetworkResponseHandler

/**
 * Fetches one of the user's own posts in the shape the editor reopens it with (EditPostResponse),
 * before an edit (a rejected post, a moment, a notice's edit link).
 */
class PostEditRequest(postId: String, listener: NetworkResponseHandler<EditPostResponse>?) :
    ApiRequest2<EditPostResponse>(
        0, // GET
        HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1" + "/community/post/detail/" + postId,
        null,
        null,
        listener
    )
