/*
 * Builds a GET request for a user's collection list. The endpoint depends on the list type and on
 * whether userId is the signed-in account, and the query comes from the paging and filter inputs.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.host.HostRouter.ServiceType
import network.RequestParam
import app.image.AccountManager
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.CollectionListResponse

class CollectionListRequest(
    type: Int,
    gotoId: Int,
    count: Int?,
    userId: String,
    filterType: Int?,
    listener: NetworkResponseHandler<CollectionListResponse>?
) : ApiRequest2<CollectionListResponse>(
    0, // GET
    buildUrl(type, userId),
    buildParams(gotoId, count, userId, filterType),
    null,
    listener
) {
    companion object {
        /**
         * Type 0 selects favorites, using the account path when userId is the current user and the
         * personal path otherwise. Every other type goes to the publish path, whatever the userId.
         */
        private fun buildUrl(type: Int, userId: String): String {
            var url: String = HostUrls.baseUrl(ServiceType.COMMUNITY)
            url += if (type == 0) {
                if (AccountManager.getInstance().isCurrentUserId(userId)) {
                    "/a/v1/account/favorite"
                } else {
                    "/a/v1/personal/favorite"
                }
            } else {
                "/a/v1/account/publish"
            }
            return url
        }

        private fun buildParams(
            gotoId: Int,
            count: Int?,
            userId: String,
            filterType: Int?
        ): Array<RequestParam> {
            // page is always first and user_id always last, and count and type appear only when
            // non-null. For example, gotoId 2, count null and filterType 1 give page=2, type=1,
            // user_id.
            val list: MutableList<RequestParam> = ArrayList()
            list.add(RequestParam("page", gotoId))
            if (count != null) {
                list.add(RequestParam("count", count))
            }
            if (filterType != null) {
                list.add(RequestParam("type", filterType))
            }
            list.add(RequestParam("user_id", userId))
            return list.toTypedArray()
        }
    }
}
