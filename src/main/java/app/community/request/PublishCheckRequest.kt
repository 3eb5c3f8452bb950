/*
 * Builds a POST that sends the publish type to the community entry-check endpoint in a JSON body.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.host.HostRouter.ServiceType
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.PublishCheckEntryResponse
import org.json.JSONObject

class PublishCheckRequest(
    publishType: String,
    listener: NetworkResponseHandler<PublishCheckEntryResponse>?
) : ApiRequest2<PublishCheckEntryResponse>(
    1, // POST
    REQUEST_URL(),
    null,
    buildBody(publishType),
    listener
) {
    companion object {
        /**
         * This is called once per construction, so the base URL is read at the moment the request
         * is built.
         */
        private fun REQUEST_URL(): String {
            return HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1" + "/community/post/entry_check"
        }

        private fun buildBody(publishType: String): String {
            val body = JSONObject()
            // Any exception from put is logged and swallowed, which leaves the body without
            // publish_type.
            try {
                body.put("publish_type", publishType)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return body.toString()
        }
    }
}
