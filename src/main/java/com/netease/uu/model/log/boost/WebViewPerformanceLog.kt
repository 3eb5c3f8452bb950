/*
 * Turns a page's timing JSON into a WEBVIEW_PERFORMANCE log of six phase durations, each one end
 * field minus one start field from deltaTime, plus the url and the asset-cache switch.
 */
package com.netease.uu.model.log.boost

import com.netease.uu.model.log.OthersLogKt
import org.json.JSONObject

class WebViewPerformanceLog(assetCacheEnable: Boolean, url: String, timing: JSONObject?) : OthersLogKt(
    "WEBVIEW_PERFORMANCE",
    "server_response" to deltaTime(timing, "responseStart", "requestStart"),
    "html_download" to deltaTime(timing, "responseEnd", "responseStart"),
    "dom_parse" to deltaTime(timing, "domInteractive", "domLoading"),
    "white_screen" to deltaTime(timing, "domLoading", "fetchStart"),
    "dom_ready" to deltaTime(timing, "domContentLoadedEventEnd", "domInteractive"),
    "dom_onload" to deltaTime(timing, "loadEventEnd", "fetchStart"),
    "url" to url,
    "web_assets_cache_switch" to assetCacheEnable
) {
    companion object {
        private fun deltaTime(
            timing: JSONObject?, endProperty: String, startProperty: String
        ): Int {
            try {
                // Both fields must be present; a null timing or a missing field gives 0, so a
                // timing without responseStart logs server_response and html_download as 0.
                if (timing != null && timing.has(endProperty) && timing.has(startProperty)) {
                    // Example: responseEnd 1200 and responseStart 900 give html_download 300.
                    return timing.getInt(endProperty) - timing.getInt(startProperty)
                }
            } catch (ignored: RuntimeException) {
                // 取值失败时按 0 处理
            }
            return 0
        }
    }
}
