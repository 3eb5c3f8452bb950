/*
 * Sends the scene to the core host's push activate path as a JSON body. buildBody lives in the
 * companion because it runs inside the superclass constructor call, before any instance exists.
 */
package app.api

import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.ActivatePushResponse
import org.json.JSONObject

class ActivatePushRequest(scene: String?, listener: NetworkResponseHandler<ActivatePushResponse>?) :
        ApiRequest2<ActivatePushResponse>(1, HostUrls.getCoreBaseUrl() + "/a/v1/push/activate", null, buildBody(scene), listener) {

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
