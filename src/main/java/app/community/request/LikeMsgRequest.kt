/*
 * Builds a GET request for one page of like messages. Pages have a fixed size, and the t value is
 * passed through from the caller.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.host.HostRouter.ServiceType
import network.RequestParam
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.LikeMsgResponse

class LikeMsgRequest(
    gotoId: Int,
    t: Long,
    listener: NetworkResponseHandler<LikeMsgResponse>?
) : ApiRequest2<LikeMsgResponse>(
    0 /* GET */, REQUEST_URL, buildParams(gotoId, t),
    null, listener
) {
    companion object {
        private val REQUEST_URL: String
            private get() {
                return HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1" + "/interactive/like"
            }

        private fun buildParams(gotoId: Int, t: Long): Array<RequestParam>? {
            val list: MutableList<RequestParam> = ArrayList()
            // The query is always page=gotoId, count=30 and t, in that order. Callers cannot
            // change the page size of 30.
            list.add(RequestParam("page", gotoId))
            list.add(RequestParam("count", 30))
            list.add(RequestParam("t", t))
            return if (list.size == 0) null else list.toTypedArray()
        }
    }
}
