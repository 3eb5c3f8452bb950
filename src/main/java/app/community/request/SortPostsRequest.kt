/*
 * Builds a POST that asks for a re-sorted community post list and returns the same response type
 * as CommunityListRequest. The URL follows the same community-or-zone path rule. The post ids, the
 * sort type and a time value travel in a JSON body.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.host.HostRouter.ServiceType
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.response.CommunityListResponse
import org.json.JSONArray
import org.json.JSONObject

class SortPostsRequest(
    token: String,
    category: CommunityCategory,
    gotoId: Int,
    postIds: List<String>,
    isFav: Boolean,
    sortBackTime: Long,
    listener: NetworkResponseHandler<CommunityListResponse>?
) : ApiRequest2<CommunityListResponse>(
    1, // POST
    buildUrl(token, category, gotoId),
    null,
    buildBody(category, postIds, isFav, sortBackTime),
    listener
) {
    companion object {
        private fun buildUrl(token: String, category: CommunityCategory, gotoId: Int): String {
            val url: String
            // Unlike CommunityListRequest, the path here is chosen by gotoId: 0 gives the
            // community path and any other value the zone path.
            url = if (gotoId == 0) {
                HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1/community/" + token + "/" + category.id
            } else {
                HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1/zone/" + token + "/" + category.id
            }
            return url
        }

        private fun buildBody(
            category: CommunityCategory,
            postIds: List<String>,
            isFav: Boolean,
            sortBackTime: Long
        ): String {
            val body = JSONObject()
            try {
                // pids keeps the caller's list order, and an empty list yields an empty array.
                val postIdObj = JSONArray()
                for (id in postIds) {
                    postIdObj.put(id)
                }
                body.put("pids", postIdObj)
                body.put("sort", category.sortType)
                // Favorites send t as 0. Otherwise sortBackTime goes through
                // TimeUtils.getUnixTimeFromBootTime first.
                body.put(
                    "t",
                    if (isFav) 0L else com.netease.uu.utils.TimeUtils.getUnixTimeFromBootTime(sortBackTime)
                )
            } catch (e: Exception) {
                // Failures are only logged, so the body may lack the keys that would have been
                // added after the failing step.
                e.printStackTrace()
            }
            return body.toString()
        }
    }
}
