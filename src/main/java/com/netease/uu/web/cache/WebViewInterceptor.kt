/*
 * Decides, for each WebView resource request, whether to answer it from a local file or to return
 * null so the WebView fetches it normally. One lazily created instance holds an ordered list of
 * rulers: an image rule first, then resource rules for .html, .css and .js. interceptRequest walks
 * that list and gives the request to the first ruler that claims it. A ruler that has no local
 * copy starts a background load and returns null, so the network serves this attempt.
 */
package com.netease.uu.web.cache

import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import com.netease.uu.utils.ImageUtils
import com.netease.uu.utils.getContext

import h.d.a.b_2
import h.d.a.i_2

import java.io.File
import java.util.concurrent.ExecutionException

class WebViewInterceptor {
    companion object {
        /**
         * The instance, and with it the ruler list filled in init, is built on the first intercept
         * call and shared by every later call.
         */
        private val interceptor by lazy { WebViewInterceptor() }

        @JvmStatic
        fun intercept(isEntryRequest: Boolean, request: WebResourceRequest): WebResourceResponse? {
            return interceptor.interceptRequest(isEntryRequest, request)
        }
    }

    /**
     * Each ruler splits matching (checkRule) from serving (doIntercept); a null from doIntercept
     * means the WebView loads the request itself.
     */
    abstract class InterceptRuler {
        abstract fun checkRule(request: WebResourceRequest): Boolean
        abstract fun doIntercept(isEntryRequest: Boolean, request: WebResourceRequest): WebResourceResponse?

        fun isNeedIntercept(request: WebResourceRequest): Boolean {
            // These gates run before the subclass rule: a URL with no path segments, a non-GET
            // method or a missing Accept header is never intercepted, whatever checkRule would
            // say.
            val segments = request.url.pathSegments
            if (segments.isEmpty()) return false
            //允许拦截的请求方式。
            if (!"GET".equals(request.method, true)) return false
            //只针对有Accept字段的请求进行拦截。
            if (!request.requestHeaders.containsKey("Accept")) return false

            if (checkRule(request)) {
                return true
            }

            return false
        }
    }

    class GlideInterceptRule() : InterceptRuler() {
        override fun checkRule(request: WebResourceRequest): Boolean {
            //统计事件的请求不拦截
            val isWebSpecialEvent =
                    request.url?.path?.contains(WEB_SPECIAL_EVENT_PATH) ?: false
            val accept = request.requestHeaders["Accept"]
            return if (accept == null || isWebSpecialEvent) {
                false
            } else {
                accept.contains("image/") && !accept.contains("application")
            }
        }

        override fun doIntercept(isEntryRequest: Boolean, request: WebResourceRequest): WebResourceResponse? {
            // future.get() blocks the calling thread until this load finishes or fails.
            val future = (b_2.g(getContext()).d().j(true) as i_2<File>).I(request.url.toString()).K()
            try {
                val file = future.get()
                var mimeTypeFromExtension = ""
                val fileExtensionFromUrl =
                        MimeTypeMap.getFileExtensionFromUrl(request.url.toString())
                // A known URL extension decides the MIME type, so a path ending in a.png gives
                // image/png. Without one, the file's content picks image/gif or image/jpeg.
                if (fileExtensionFromUrl != null) {
                    val mineType = MimeTypeMap.getSingleton()
                    mimeTypeFromExtension = mineType.getMimeTypeFromExtension(fileExtensionFromUrl)
                            ?: ""
                }
                if (mimeTypeFromExtension.isEmpty()) {
                    val isGif = ImageUtils.checkIsGif(file)
                    mimeTypeFromExtension = if (isGif) "image/gif" else "image/jpeg"
                }
                // The stream opened here goes to the WebView along with the response.
                return WebResourceResponse(mimeTypeFromExtension, "binary", file.inputStream())
            } catch (e: ExecutionException) {
                //加载失败时重新提交请求
                b_2.g(getContext()).h().I(request.url.toString()).K()
                // After the failure, null lets the WebView fetch the image itself.
                return null
            }
        }

        companion object {
            private const val WEB_SPECIAL_EVENT_PATH = "/event/pvuv"
        }
    }

    class ResourceInterceptRule(
            private val fileSuffix: String,
            private val mimeType: String
    ) : InterceptRuler() {

        override fun checkRule(request: WebResourceRequest): Boolean {
            // Only the last path segment is tested, so a query string does not matter:
            // "/app/main.js?v=3" matches ".js".
            return request.url.lastPathSegment?.endsWith(fileSuffix) ?: false
        }

        override fun doIntercept(isEntryRequest: Boolean, request: WebResourceRequest): WebResourceResponse? {
            val url = request.url.toString()
            val file = UrlCacheManager.getCache(url, isEntryRequest)
            if (file == null) {
                //本地没有缓存，将资源下载到本地。
                UrlCacheManager.cacheUrlContent(url, isEntryRequest)
                // A miss serves nothing this time, and null lets the WebView load from the
                // network.
                return null
            }
            // A hit is always labelled with the constructor's MIME type and utf-8, regardless of
            // the file's content.
            return WebResourceResponse(mimeType, "utf-8", file)
        }
    }

    private val interceptRulers = ArrayList<InterceptRuler>()
    private fun interceptRequest(isEntryRequest: Boolean, request: WebResourceRequest): WebResourceResponse? {
        // Order matters: the first matching ruler returns, even when it returns null. For an entry
        // request, any ruler after the image rule is the .html one, used with only a GET check, so the
        // .css and .js rules are not reached.
        interceptRulers.forEach { intercepter ->
            if (isEntryRequest && intercepter is ResourceInterceptRule && "GET".equals(request.method, true)) {
                // Here neither checkRule nor the Accept and path-segment gates run, so an entry
                // page goes to the .html rule whatever its URL ends with.
                return intercepter.doIntercept(isEntryRequest, request)

            } else if (intercepter.isNeedIntercept(request)) {
                return intercepter.doIntercept(isEntryRequest, request)
            }
        }

        // No ruler claimed the request, so the WebView handles it untouched.
        return null
    }

    /**
     * The order of these adds is the matching order in interceptRequest. A ResourceInterceptRule
     * placed before the image rule would receive every entry GET request, images included.
     */
    init {
        interceptRulers.add(
            GlideInterceptRule()
        )
        interceptRulers.add(
                ResourceInterceptRule(".html", "text/html")
        )
        interceptRulers.add(
                ResourceInterceptRule(".css", "text/css")
        )
        interceptRulers.add(
                ResourceInterceptRule(".js", "text/javascript")
        )
    }
}
