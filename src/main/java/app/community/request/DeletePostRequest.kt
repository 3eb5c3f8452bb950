/*
 * Builds a POST that deletes a post by sending its id in a JSON body.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.host.HostRouter.ServiceType
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.SimpleResponse
import org.json.JSONException
import org.json.JSONObject

class DeletePostRequest(postId: String, listener: NetworkResponseHandler<SimpleResponse>?) :
    ApiRequest2<SimpleResponse>(
        1, // POST
        REQUEST_URL,
        null,
        buildBody(postId),
        listener
    ) {
    companion object {
        /**
         * The getter rebuilds the URL from the current community base on each read, which here
         * happens once per construction.
         */
        private val REQUEST_URL: String
            private get() = HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1" + "/community/post/delete"

        private fun buildBody(postId: String): String {
            val body = JSONObject()
            // If put throws, the error is only logged and the body is serialized without post_id.
            try {
                body.put("post_id", postId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return body.toString()
        }
    }
}
