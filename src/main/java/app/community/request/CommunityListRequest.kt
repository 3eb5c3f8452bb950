/*
 * Builds a GET request for one community category's post list. The endpoint and query are derived
 * from the category, a token and paging state. The helpers are companion functions because they
 * run before the superclass constructor.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.host.HostRouter.ServiceType
import network.RequestParam
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.response.CommunityListResponse

class CommunityListRequest(
    token: String,
    category: CommunityCategory,
    gotoId: Int,
    page: Int,
    startPostId: String?,
    listener: NetworkResponseHandler<CommunityListResponse>?
) :
    ApiRequest2<CommunityListResponse>(
        0, // GET
        buildUrl(token, category, page),
        buildParams(gotoId, startPostId, category),
        null,
        listener
    ) {
    companion object {
        /**
         * page 0 selects the community path and any other value selects the zone path. Both paths
         * end in the token and the category id.
         */
        private fun buildUrl(token: String, category: CommunityCategory, page: Int): String {
            val url: String
            url = if (page == 0) {
                HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1/community/" + token + "/" + category.id
            } else {
                HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1/zone/" + token + "/" + category.id
            }
            return url
        }

        private fun buildParams(
            gotoId: Int,
            startPostId: String?,
            category: CommunityCategory
        ): Array<RequestParam> {
            // The query's page value comes from gotoId, not from page. With a start post id the
            // query carries page, post_id and sort. Without one it carries page, sort and header,
            // where header is true only when gotoId is 0: gotoId 0 sends header=true and gotoId 3
            // sends false.
            if (startPostId != null) {
                return arrayOf(
                    RequestParam("page", gotoId),
                    RequestParam("post_id", startPostId),
                    RequestParam("sort", category.sortType)
                )
            }
            return arrayOf(
                RequestParam("page", gotoId),
                RequestParam("sort", category.sortType),
                RequestParam("header", gotoId == 0)
            )
        }
    }
}
