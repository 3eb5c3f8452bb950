/*
 * Logs page-load timings from the browser Performance API by running JavaScript in a WebView and
 * parsing the returned JSON. getPerformance does nothing in release builds; otherwise it schedules
 * three reads on the view: paint entries at 800 ms, resource entries at 900 ms and navigation
 * timing at 1000 ms. Each read is skipped if the wrapper was destroyed by the time it runs.
 * getPerformanceTiming reads the timing once and hands the parsed object to a caller's callback.
 * evaluateJavascript returns the value as a quoted JSON string, so unStringify strips that layer
 * before parsing.
 */
package com.netease.uu.utils

import android.util.Log
import android.webkit.MimeTypeMap
import webview.WebViewManager
import org.json.JSONArray
import org.json.JSONObject

object WebViewPerformanceUtil {

    /**
     * Wall-clock milliseconds set by logWebViewStart; while it is still 0, webViewBegin logs the
     * raw navigationStart instead of a gap.
     */
    var webViewStart: Long = 0

    /**
     * for testing webview performance
     */
    @JvmStatic
    fun getPerformance(webViewWrapper: WebViewManager.WebViewWrapper) {
        if (UUUtils.isRelease()) {
            return
        }
        webViewWrapper.webView.postDelayed({
            // The check runs when the delayed task fires, not when it is scheduled, because the
            // wrapper can be destroyed in between.
            if (!webViewWrapper.destroyed) {
                webViewWrapper.webView.evaluateJavascript("JSON.stringify(window.performance.getEntriesByType(\"paint\"))") {
                    logPaintPerformance(toJSONArray(unStringify(it)))
                }
            }
        }, 800)
        webViewWrapper.webView.postDelayed({
            if (!webViewWrapper.destroyed) {
                webViewWrapper.webView.evaluateJavascript("JSON.stringify(window.performance.getEntriesByType(\"resource\"))") {
                    logResourcePerformance(toJSONArray(unStringify(it)))
                }
            }
        }, 900)
        webViewWrapper.webView.postDelayed({
            if (!webViewWrapper.destroyed) {
                webViewWrapper.webView.evaluateJavascript("JSON.stringify(window.performance.timing)") {
                    logTimingPerformance(toJSONObject(unStringify(it)))
                }
            }
        }, 1000)
    }

    @JvmStatic
    fun getPerformanceTiming(webViewWrapper: WebViewManager.WebViewWrapper, handler: (JSONObject?) -> Unit) {
        // Posted to the view's message queue with no delay, and unlike getPerformance it runs in
        // release builds too.
        webViewWrapper.webView.post {
            if (!webViewWrapper.destroyed) {
                webViewWrapper.webView.evaluateJavascript("JSON.stringify(window.performance.timing)") {
                    handler.invoke(toJSONObject(unStringify(it)))
                }
            }
        }
    }

    private fun logPaintPerformance(result: JSONArray?) {
        result?.run {
            for (i in 0 until length()) {
                // Each entry must be an object with name and startTime; getString and getDouble
                // throw JSONException otherwise.
                val item = this.get(i) as JSONObject
                val name = item.getString("name")
                val startTime = item.getDouble("startTime")
                Log.w("PERFORMANCE", "$name:${startTime.format(2)}")
            }
        }
    }

    private fun logResourcePerformance(result: JSONArray?) {
        result?.run {
            for (i in 0 until length()) {
                val item = get(i) as JSONObject
                val name = item.getString("name")
                val extension = MimeTypeMap.getFileExtensionFromUrl(name)
                if (extension == "js" || extension == "css") {
                    val startTime = item.getDouble("startTime")
                    val endTime = item.getDouble("responseEnd")
                    val duration = item.getDouble("duration")
                    Log.w(
                        "PERFORMANCE",
                        "$name startTime:${startTime.format(2)} endTime:${endTime.format(2)} duration:${duration.format(2)}"
                    )
                }
            }
        }
    }

    private fun logTimingPerformance(result: JSONObject?) {
        result?.run {
            // Timing fields are epoch milliseconds, so this group is offsets from navigationStart:
            // navigationStart 1000 and responseEnd 1350 give rspEnd 350.
            val navigationStart = getLong("navigationStart")
            val fetchBegin = getLong("fetchStart") - navigationStart
            val connectServer = getLong("connectEnd") - navigationStart
            val firstReq = getLong("requestStart") - navigationStart
            val firstRsp = getLong("responseStart") - navigationStart
            val rspEnd = getLong("responseEnd") - navigationStart
            val startParseDOM = getLong("domLoading") - navigationStart
            val interactiveDOM = getLong("domInteractive") - navigationStart

            // These spans start at DNS lookup or fetchStart instead; firstPaintTime is responseEnd
            // minus fetchStart, not a paint entry.
            val firstByte = getLong("responseStart") - getLong("domainLookupStart")
            val firstPaintTime = getLong("responseEnd") - getLong("fetchStart")
            val tti = getLong("domInteractive") - getLong("fetchStart")
            val load = getLong("loadEventStart") - getLong("fetchStart")


            // webViewBegin is the gap from logWebViewStart to the page's navigationStart, since
            // both are epoch milliseconds.
            Log.w(
                "PERFORMANCE",
                "webViewBegin:${navigationStart - webViewStart} fetchBegin:$fetchBegin connectServer:$connectServer firstReq:$firstReq firstRsp:$firstRsp rspEnd:$rspEnd startParseDOM:$startParseDOM interactiveDOM:$interactiveDOM"
            )
            Log.w(
                "PERFORMANCE",
                "firstByte:$firstByte firstPaintTime:$firstPaintTime TTI:$tti load:$load"
            )
        }

    }


    @JvmStatic
    fun logWebViewStart() {
        webViewStart = System.currentTimeMillis()
    }

    /**
     * Null passes through; a malformed string makes the JSONArray constructor throw.
     */
    private fun toJSONArray(json: String?): JSONArray? {
        return if (json == null) {
            json
        } else {
            JSONArray(json)
        }
    }

    private fun toJSONObject(json: String?): JSONObject? {
        return if (json == null) {
            json
        } else {
            JSONObject(json)
        }
    }

    /**
     * Drops the outer quotes and unescapes inner quotes: the text "[{\"a\":1}]" wrapped in quotes
     * becomes [{"a":1}]. Null or empty input gives null.
     */
    private fun unStringify(json: String?): String? {
        if (json == null || json.isEmpty()) {
            return null
        }
        return json.substring(1, json.lastIndex).replace("\\\"", "\"")
    }

    /**
     * Rounds to the given number of decimals, e.g. 123.456.format(2) gives "123.46".
     */
    fun Double.format(digits: Int) = "%.${digits}f".format(this)
}
