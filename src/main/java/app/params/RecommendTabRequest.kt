/*
 * Posts a pids list and a time t as JSON to the community recommend tab path, and the response
 * type is aliased as RecommendTabResponse. The companion builds the URL and body before the
 * superclass constructor runs.
 */
package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.utils.TimeUtils
import com.netease.uu.community.model.response.RecommendResponse as RecommendTabResponse
import org.json.JSONArray
import org.json.JSONObject

class RecommendTabRequest(pids: List<String?>?, time: Long, latest: Boolean, listener: NetworkResponseHandler<RecommendTabResponse>?) :
        ApiRequest2<RecommendTabResponse>(1, buildUrl(), null, buildBody(pids, time, latest), listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/community/tab/recommend"
        }

        private fun buildBody(pids: List<String?>?, time: Long, latest: Boolean): String? {
            val json = JSONObject()
            try {
                val array = JSONArray()
                // A null pids list throws here and is caught, so the body is {}, with no t either.
                for (pid in pids!!) {
                    array.put(pid)
                }
                json.put("pids", array)
                // latest forces t to 0: latest true with any time gives t 0. With latest false,
                // time goes through TimeUtils.getUnixTimeFromBootTime.
                json.put("t", if (latest) 0L else TimeUtils.getUnixTimeFromBootTime(time))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json.toString()
        }
    }

}
