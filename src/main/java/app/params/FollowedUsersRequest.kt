/*
 * Posts a pids list and a time t as JSON to the community followed_user path, and the response is
 * read as FollowedResponse. The URL and body are built by companion functions because the
 * superclass constructor needs them first.
 */
package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.utils.TimeUtils
import com.netease.uu.community.model.response.FollowedResponse
import org.json.JSONArray
import org.json.JSONObject

class FollowedUsersRequest(pids: List<String?>?, time: Long, listener: NetworkResponseHandler<FollowedResponse>?) :
        ApiRequest2<FollowedResponse>(1, buildUrl(), null, buildBody(pids, time), listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/community/tab/followed_user"
        }

        /**
         * Keeps the order of the pids, so ["p1","p2"] with time 5000 gives pids ["p1","p2"] plus
         * the converted t.
         */
        private fun buildBody(pids: List<String?>?, time: Long): String? {
            val json = JSONObject()
            try {
                val array = JSONArray()
                // A null pids list throws here, before pids or t is put. The catch only prints it,
                // so the body goes out as {}.
                for (pid in pids!!) {
                    array.put(pid)
                }
                json.put("pids", array)
                // Unlike RecommendTabRequest, this has no latest flag, so t always comes from
                // TimeUtils.getUnixTimeFromBootTime(time).
                json.put("t", TimeUtils.getUnixTimeFromBootTime(time))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json.toString()
        }
    }

}
