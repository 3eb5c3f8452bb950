/*
 * Builds a request for a favorite or published list, with the URL taken from the community service
 * host rather than the core base URL. The JSON body carries a converted time, the user id, the
 * post ids and an optional type.
 */
package account.request

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.image.AccountManager
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.utils.TimeUtils
import com.netease.uu.model.response.IncrementalUpdateCollectionResponse

class IncrementalUpdateCollectionRequest(
    type: Int,
    userId: String?,
    pids: List<String>?,
    time: Long,
    category: Int?,
    handler: NetworkResponseHandler<IncrementalUpdateCollectionResponse>?
) : ApiRequest2<IncrementalUpdateCollectionResponse>(
    1,
    getFavoriteUrl(type, userId),
    null,
    getFavoriteBody(userId, pids, time, category),
    handler
)

private fun getFavoriteUrl(type: Int, userId: String?): String {
    /**
     * Type 0 picks favorites, under /account when the id is the current user's and under /personal
     * otherwise; any other type picks /account/publish and ignores the id.
     */
    return HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY) + "/a/v1" + if (type == 0) {
        if (AccountManager.getInstance()
                .isCurrentUserId(userId)
        ) {
            "/account/favorite"
        } else {
            "/personal/favorite"
        }
    } else "/account/publish"
}

private fun getFavoriteBody(
    userId: String?,
    pids: List<String>?,
    time: Long,
    category: Int?
): String {
    val `object` = org.json.JSONObject()
    try {
        `object`.put("t", TimeUtils.getUnixTimeFromBootTime(time))
        `object`.put("user_id", userId)
        val jsonArray = org.json.JSONArray()
        // pids must be non-null, because the !! throws inside the try and the catch only prints
        // the error. The returned body then holds t and user_id but no pids or type.
        for (pid in pids!!) {
            jsonArray.put(pid)
        }
        `object`.put("pids", jsonArray)
        category?.let {
            `object`.put("type", it)
        }
        `object`.put("user_id", userId)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return `object`.toString()
}
