package app.community.request

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.comment.InteractionMsgResponse
import network.RequestParam

/**
 * One page of the comment and reply messages (interactions) addressed to the user: the
 * NetworkResponseHandler twin of GetInteractionMsgRequest, leaving the page size to the server.
 */
class PageRequest(page: Int, listener: NetworkResponseHandler<InteractionMsgResponse>?) :
        ApiRequest2<InteractionMsgResponse>(0,
            "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1/community/interactive",
            arrayOf(RequestParam("page", page)), null, listener)
