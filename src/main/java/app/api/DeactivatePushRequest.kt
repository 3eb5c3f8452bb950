/*
 * Sends the scene to the core host's push deactivate path as a JSON body. buildBody lives in the
 * companion because it runs inside the superclass constructor call, before any instance exists.
 */
package app.api

import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.DeactivatePushResponse
import org.json.JSONObject

class DeactivatePushRequest(scene: String?, listener: NetworkResponseHandler<DeactivatePushResponse>?) :
        ApiRequest2<DeactivatePushResponse>(1, HostUrls.getCoreBaseUrl() + "/a/v1/push/deactivate", null, buildBody(scene), listener) {

    companion object {
        private fun buildBody(scene: String?): String? {
            val json = JSONObject()
            try {
                // org.json removes a key that is put with null, so a null scene gives the body {}.
                json.put("scene", scene)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json.toString()
        }
    }
}
