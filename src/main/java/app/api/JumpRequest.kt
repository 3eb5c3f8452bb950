/*
 * Posts platform and base_url as a JSON object to the core host's jump path, building the body in
 * the companion before the superclass constructor runs.
 */
package app.api

import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.JumpResponse
import org.json.JSONException
import org.json.JSONObject
import crash.CrashReporter

class JumpRequest(platform: String?, baseUrl: String?, listener: NetworkResponseHandler<JumpResponse>?) :
        ApiRequest2<JumpResponse>(1, HostUrls.getCoreBaseUrl() + "/a/v1/jump", null, buildBody(platform, baseUrl), listener) {

    companion object {
        private fun buildBody(platform: String?, baseUrl: String?): String? {
            val json = JSONObject()
            try {
                // A null platform or baseUrl leaves its key out, because org.json removes a key
                // that is put with null.
                json.put("platform", platform)
                json.put("base_url", baseUrl)
            } catch (e: JSONException) {
                e.printStackTrace()
                CrashReporter.getInstance().report(e)
            }
            return json.toString()
        }
    }
}
