/*
 * Builds a POST to the jump endpoint whose body is a JSON object with platform and base_url,
 * delivering a JumpResponse to the listener.
 */
package com.netease.uu.network

import com.google.gson.JsonObject
import com.netease.uu.core.ApiConfig
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.JumpResponse

class JumpRequest(platform: String, baseUrl: String, listener: UUNetworkListener<JumpResponse>) :
    UUNetworkRequest<JumpResponse>(
        Method.POST,
        ApiConfig.Url.jump(),
        null,
        makePostContent(platform, baseUrl),
        listener
    ) {
    companion object {
        /**
         * Gson's JsonObject keeps keys in the order they were added, so both keys always appear,
         * platform first, and no try block is needed.
         */
        private fun makePostContent(platform: String, baseUrl: String): String {
            val json = JsonObject()
            json.addProperty("platform", platform)
            json.addProperty("base_url", baseUrl)
            return json.toString()
        }
    }
}
