/*
 * Receives a JavaScript evaluation result that is a quoted, escaped JSON array of resource timing
 * entries. It strips the outer quotes and unescapes inner quotes, then logs the start,
 * response-end and duration times of each js or css entry at warn level. Errors in a single entry
 * are caught so the other entries are still logged.
 */
package webview

import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import app.push2.ChatCrypto
import org.json.JSONArray
import org.json.JSONObject

/**
 * WebView性能记录callJs回调
 */
public object PerformanceLogger : ValueCallback<Any?> {

    override fun onReceiveValue(value: Any?) {
        // The value must be a String or null; any other type throws here.
        var jsonString: String? = value as String?
        jsonString = if (jsonString.isNullOrEmpty()) null else jsonString.substring(1, jsonString.length - 1).replace("\\\"", "\"")
        val jsonArray = jsonString?.let {
            // Parsing sits outside the per-entry try, so malformed JSON throws out of
            // onReceiveValue.
            JSONArray(it)
        }
        jsonArray?.let {
            for (i in 0 until it.length()) {
                try {
                    val jsonObject = it.get(i) as JSONObject
                    val url = jsonObject.getString("name")
                    val extension = MimeTypeMap.getFileExtensionFromUrl(url)    // 获取Url的文件拓展类型
                    if (extension == "js" || extension == "css") {                      // 只记录js,css文件的Url性能
                        val startTime = jsonObject.getDouble("startTime")  // 加载资源开始到响应资源数据的时间间隔
                        val endTime = jsonObject.getDouble("responseEnd")  // 加载资源开始到返回所有资源数据的时间间隔
                        val duration = jsonObject.getDouble("duration")    // 整个加载过程的时间间隔
                        Log.w("PERFORMANCE", "$url startTime:${ChatCrypto.formatTwoDecimals(startTime)} endTime:${ChatCrypto.formatTwoDecimals(endTime)} duration:${ChatCrypto.formatTwoDecimals(duration)}")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
