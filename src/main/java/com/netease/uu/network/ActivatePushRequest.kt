/*
 * Builds a POST to the push activation endpoint whose body is a JSON object holding only the
 * scene, and the listener receives an ActivatePushResponse.
 */
package com.netease.uu.network

import com.netease.uu.core.ApiConfig
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.ActivatePushResponse
import org.json.JSONObject

class ActivatePushRequest(scene: String, listener: UUNetworkListener<ActivatePushResponse>) :
    UUNetworkRequest<ActivatePushResponse>(
        Method.POST,
        ApiConfig.Url.activatePush(),
        null,
        makeContent(scene),
        listener
    ) {
    companion object {
        private fun makeContent(scene: String): String {
            val data = JSONObject()
            // If the put throws, the trace is printed and the empty object is still returned, so
            // the body becomes {}.
            try {
                data.put("scene", scene)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data.toString()
        }
    }
}
