/*
 * Posts a list of user ids as JSON under user_ids to the community follow_user path, passing 1 as
 * the first argument and no query parameters.
 */
package app.api

import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.SimpleResponse
import org.json.JSONArray
import org.json.JSONObject

class FollowUserRequest(userIds: List<String>?, listener: NetworkResponseHandler<SimpleResponse>?) :
        ApiRequest2<SimpleResponse>(1, buildUrl(), null, buildBody(userIds), listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/community/tab/follow_user"
        }


        private fun buildBody(userIds: List<String>?): String? {
            val json = JSONObject()
            try {
                val array = JSONArray()
                // A null list throws here, before user_ids is put. The catch only prints it, so
                // the body goes out as {}. For example ["a","b"] gives {"user_ids":["a","b"]}.
                for (id in userIds!!) {
                    array.put(id)
                }
                json.put("user_ids", array)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json.toString()
        }
    }

}
