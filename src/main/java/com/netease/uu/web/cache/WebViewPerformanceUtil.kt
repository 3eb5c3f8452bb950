/*
 * Logs page performance data from a WebView in non-release builds, and reads navigation timing for
 * callers. Each step runs JavaScript that JSON-stringifies a window.performance value, strips the
 * quoting around the returned string and parses it into org.json objects. The result is then
 * logged or passed to a handler. logWebViewStart records the wall-clock time that the timing log
 * subtracts from navigationStart, so it must be called before getPerformance for that figure to
 * mean anything.
 */
package com.netease.uu.web.cache

import android.util.Log
import android.webkit.MimeTypeMap

import com.netease.uu.utils.UUUtils

import org.json.JSONArray
import org.json.JSONObject

object WebViewPerformanceUtil {
    @JvmStatic
    fun getPerformance(webViewWrapper: WebViewGenerator.WebViewWrapper) {
        if (UUUtils.isRelease()) {
            return
        }
        // The three reads are staggered at 800, 900 and 1000 ms. Each checks isDestroy when it
        // runs, because the wrapper can be destroyed during the delay.
        webViewWrapper.webView.postDelayed({
            webViewWrapper.apply {
                if (!isDestroy) evaluateJavascript("JSON.stringify(window.performance.getEntriesByType(\"paint\"))") {
                    logPaintPerformance(it?.unStringify()?.toJSONArray())
                }
            }
        }, 800)

        webViewWrapper.webView.postDelayed({
            webViewWrapper.apply {
                if (!isDestroy) evaluateJavascript("JSON.stringify(window.performance.getEntriesByType(\"resource\"))") {
                    logResourcePerformance(it?.unStringify()?.toJSONArray())
                }
            }
        }, 900)

        webViewWrapper.webView.postDelayed({
            webViewWrapper.apply {
                if (!isDestroy) evaluateJavascript("JSON.stringify(window.performance.timing)") {
                    logTimingPerformance(it?.unStringify()?.toJSONObject())
                }
            }
        }, 1000)
    }

    @JvmStatic
    fun getPerformanceTiming(webViewWrapper: WebViewGenerator.WebViewWrapper, handler: (JSONObject?) -> Unit) {
        // post defers the script to the view's queue on the UI thread. handler receives null when
        // the script result is null or empty.
        webViewWrapper.webView.post {
            webViewWrapper.apply {
                if (!isDestroy) evaluateJavascript("JSON.stringify(window.performance.timing)") {
                    handler(it?.unStringify()?.toJSONObject())
                }
            }
        }
    }

    private fun logPaintPerformance(result: JSONArray?) {
        result?.run {
            for (i in 0 until length()) {
                val jsonObject = get(i) as JSONObject
                val name = jsonObject.getString("name")
                val startTime = jsonObject.getDouble("startTime")
                // Each paint entry logs its name and start time in ms to two decimals, for example
                // "first-contentful-paint:312.47".
                Log.w("PERFORMANCE", "$name:${startTime.format(2)}")
            }
        }
    }

    private fun logResourcePerformance(result: JSONArray?) {
        result?.run {
            for (i in 0 until length()) {
                val jsonObject = get(i) as JSONObject
                val name = jsonObject.getString("name")
                var suffix: String
                val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(name)

                // Only scripts and stylesheets are logged. The extension comes from the entry URL,
                // so app.js counts and an image does not.
                if (fileExtensionFromUrl == "js" || fileExtensionFromUrl == "css") {
                    suffix = name
                    val startTime = jsonObject.getDouble("startTime")
                    val endTime = jsonObject.getDouble("responseEnd")
                    val duration = jsonObject.getDouble("duration")
                    Log.w(
                        "PERFORMANCE",
                        "$suffix startTime:${startTime.format(2)} endTime:${endTime.format(2)} duration:${duration.format(
                            2
                        )}"
                    )
                }
            }
        }
    }

    private fun logTimingPerformance(result: JSONObject?) {
        result?.run {
            // This first group holds offsets from navigationStart in ms: a navigationStart of 1000
            // and a fetchStart of 1012 give a fetchBegin of 12.
            val navigationStart = getLong("navigationStart")
            val fetchBegin = getLong("fetchStart") - navigationStart
            val connectServer = getLong("connectEnd") - navigationStart
            val firstReq = getLong("requestStart") - navigationStart
            val firstRsp = getLong("responseStart") - navigationStart
            val rspEnd = getLong("responseEnd") - navigationStart
            val startParseDOM = getLong("domLoading") - navigationStart
            val interactiveDOM = getLong("domInteractive") - navigationStart

            // This second group holds spans between two events, not offsets from navigationStart.
            val firstByte = getLong("responseStart") - getLong("domainLookupStart")
            val firstPaintTime = getLong("responseEnd") - getLong("fetchStart")
            val TTI = getLong("domInteractive") - getLong("fetchStart")
            val load = getLong("loadEventStart") - getLong("fetchStart")

            // webViewBegin subtracts the time stored by logWebViewStart from navigationStart, both
            // in epoch ms. If logWebViewStart was never called, the stored value stays 0 and the
            // figure is the raw epoch time.
            Log.w(
                    "PERFORMANCE",
                    "webViewBegin:${navigationStart - webViewStart} " + "fetchBegin:$fetchBegin " +
                            "connectServer:$connectServer " +
                            "firstReq:$firstReq firstRsp:$firstRsp " +
                            "rspEnd:$rspEnd " +
                            "startParseDOM:$startParseDOM " +
                            "interactiveDOM:$interactiveDOM"
            )
            Log.w(
                    "PERFORMANCE",
                    "firstByte:$firstByte " +//响应第一个字节所花时间
                            "firstPaintTime:$firstPaintTime " +//首屏,FP-首次绘制
                            "TTI:$TTI " +//白屏时间,DomReady
                            "load:$load"//加载时间
            )
        }
    }

    /**
     * One value is shared by all WebViews, so the latest logWebViewStart call wins.
     */
    var webViewStart = 0L

    @JvmStatic
    fun logWebViewStart() {
        webViewStart = System.currentTimeMillis()
    }

    private fun String?.toJSONArray(): JSONArray? {
        return this?.let { JSONArray(this) }
    }

    private fun String?.toJSONObject(): JSONObject? {
        return this?.let { JSONObject(this) }
    }

    /**
     * The script result arrives as a quoted JSON string. Removing its first and last characters
     * and turning each \" into " changes "[{\"name\":\"fp\"}]" into [{"name":"fp"}]. Null or empty
     * input gives null.
     */
    private fun String?.unStringify(): String? {
        return if (isNullOrEmpty()) null else {
            substring(1, length - 1).replace("\\\"", "\"")
        }
    }

    /**
     * Formatting uses the default locale, so 312.4678.format(2) gives "312.47", or "312,47" where
     * a comma is the decimal separator.
     */
    fun Double.format(digits: Int) = String.format("%.${digits}f", this)
}
