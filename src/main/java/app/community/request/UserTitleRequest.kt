/*
 * Builds a POST that looks up a user title by id, sending the id in a JSON body.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.UserTitleResponse
import org.json.JSONException
import org.json.JSONObject

class UserTitleRequest(id: String, listener: NetworkResponseHandler<UserTitleResponse>) :
    ApiRequest2<UserTitleResponse>(
        1, // POST
        REQUEST_URL(),
        null,
        buildBody(id),
        listener
    ) {
    companion object {
        private fun REQUEST_URL(): String {
            // Unlike the other community requests here, the base comes from
            // HostUrls.getCoreBaseUrl rather than the community service type.
            return HostUrls.getCoreBaseUrl() + "/a/v1" + "/community/user_title"
        }

        private fun buildBody(id: String): String {
            val jsonObject = JSONObject()
            val requestBody = JSONObject()
            try {
                // The returned body is {"id": id}, and a JSONException is only logged.
                requestBody.put("id", id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return requestBody.toString()
        }
    }
}
