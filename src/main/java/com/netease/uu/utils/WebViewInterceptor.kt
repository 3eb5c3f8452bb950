/*
 * Answers WebView resource requests from local caches. One lazily created instance checks its
 * rules in order (images, then .html, .css, .js) and returns the first matching rule's response,
 * or null so the WebView loads the resource itself. Images come only from Glide's cache, and a
 * miss starts a background Glide load. HTML, CSS and JS come from a per-rule in-memory LRU or a
 * disk file named by an MD5 of host plus path. On a miss they return null and start an async
 * OkHttp download that fills the caches for later requests.
 */
package com.netease.uu.utils

import android.util.LruCache
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.bumptech.glide.Glide
import com.netease.ps.framework.utils.DebugUtils
import app.imgroup.StorageUtils
import com.netease.uu.logger.FeedbackLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.ByteString.Companion.encodeUtf8
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutionException

class WebViewInterceptor {
    companion object {
        private const val CACHE_DIR_NAME = "web_cache"
        /**
         * Built on the first intercept call; every rule and its memory cache lives in this single
         * instance.
         */
        private val interceptor by lazy { WebViewInterceptor() }

        @JvmStatic
        fun intercept(request: WebResourceRequest) = interceptor.interceptRequest(request)
    }

    private val interceptRulers = ArrayList<InterceptRuler>()
    /**
     * Shared by all three resource rules.
     */
    private var httpClient: OkHttpClient = OkHttpClient.Builder().build()

    init {
        interceptRulers.add(GlideInterceptRule())
        // Only HTML skips the disk file; its bytes are still kept in the memory cache.
        interceptRulers.add(ResourceInterceptRule(httpClient, ".html", "text/html", true))
        interceptRulers.add(ResourceInterceptRule(httpClient, ".css", "text/css"))
        interceptRulers.add(ResourceInterceptRule(httpClient, ".js", "text/javascript"))
    }

    /**
     * The first rule whose gate passes decides the result, even when it returns null; later rules
     * are not tried for that request.
     */
    private fun interceptRequest(request: WebResourceRequest): WebResourceResponse? {
        interceptRulers.forEach {
            if (it.isNeedIntercept(request)) {
                return@interceptRequest it.doIntercept(request)
            }
        }
        return null
    }

    abstract class InterceptRuler {
        fun isNeedIntercept(request: WebResourceRequest): Boolean =
            request.url.pathSegments.isNotEmpty() && "GET".equals(request.method, true)
                    && request.requestHeaders.containsKey("Accept")
                    && checkRule(request)

        abstract fun doIntercept(request: WebResourceRequest): WebResourceResponse?

        abstract fun checkRule(request: WebResourceRequest): Boolean
    }

    class GlideInterceptRule : InterceptRuler() {

        override fun checkRule(request: WebResourceRequest): Boolean {
            val acceptValue = request.requestHeaders["Accept"]
            return acceptValue != null && acceptValue.contains("image/")
                    && !acceptValue.contains("application")
        }

        override fun doIntercept(request: WebResourceRequest): WebResourceResponse? {
            try {
                // Glide only reads its own cache here, with no network, and get() blocks until it
                // is done; a cache miss surfaces as ExecutionException.
                val downloadFile = Glide.with(context).asFile()
                    .onlyRetrieveFromCache(true)
                    .load(request.url.toString())
                    .submit().get()
                var mimeType: String = ""
                // The MIME type comes from the URL's extension when it maps to one; otherwise the
                // file's content decides between GIF and JPEG.
                val ext = MimeTypeMap.getFileExtensionFromUrl(request.url.toString())
                if (ext != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: ""
                }
                if (mimeType.isEmpty()) {
                    mimeType = if (ImageUtils.checkIsGif(downloadFile)) "image/gif" else "image/jpeg"
                }
                return WebResourceResponse(mimeType, "binary", FileInputStream(downloadFile))
            } catch (e: ExecutionException) {
                //预加载失败，防止weview没有loading
                Glide.with(context).asDrawable()
                    .load(request.url.toString())
                    .submit()
            }
            // Null after a miss lets the WebView fetch the image itself while the Glide load above
            // fills the cache for next time.
            return null
        }
    }

    class ResourceInterceptRule(val okHttpClient: OkHttpClient, val fileSuffix: String, val mimeType: String, val disableDiskCache: Boolean = false) :
        InterceptRuler() {
        /**
         * LruCache's default sizeOf counts each entry as 1, so this limit is 51,200 entries, not
         * bytes.
         */
        private val cachedConfig = LruCache<String, ByteArray>(1024 * 50)

        /**
         * Recomputed on each access: a "web_cache" folder under the directory StorageUtils
         * returns.
         */
        private val cacheDir: File
            get() = File(StorageUtils.getCacheDirectory(context, true), CACHE_DIR_NAME)

        /**
         * Query strings are not part of the path, so "/a/app.js?v=2" still matches ".js".
         */
        override fun checkRule(request: WebResourceRequest): Boolean =
            request.url.lastPathSegment?.endsWith(fileSuffix) == true

        override fun doIntercept(request: WebResourceRequest): WebResourceResponse? {
            val url = request.url.toString()
            val urlSignature = request.url.host + request.url.path
            val cacheFileName = urlSignature.encodeUtf8().md5().hex()
            val localCacheFile = File(cacheDir, cacheFileName)
            // Memory is checked first, then disk; a disk hit is copied into memory so later
            // requests skip file reads.
            if (cachedConfig.get(cacheFileName) != null) {
                DebugUtils.log("WebView intercept using memory cache: $urlSignature")
                return WebResourceResponse(mimeType, "utf-8", ByteArrayInputStream(cachedConfig.get(cacheFileName)))
            } else if (localCacheFile.exists() && localCacheFile.isFile) {
                DebugUtils.log("WebView intercept using local cache file: $urlSignature")
                val inputStream = FileInputStream(localCacheFile)
                inputStream.use {
                    cachedConfig.put(cacheFileName, inputStream.readBytes())
                }
                return WebResourceResponse(mimeType, "utf-8", ByteArrayInputStream(cachedConfig.get(cacheFileName)))
            }
            // Created before the download so the callback can write the cache file.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // The download is asynchronous and this request returns null, so the first load always
            // goes to the network and the cached copy serves only later requests.
            okHttpClient.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    FeedbackLogger.getInstance()
                        .info("WEBVIEW", "WebView intercept download($urlSignature) resource failed.")
                }

                override fun onResponse(call: Call, response: Response) {
                    // Failed HTTP statuses are closed and not cached.
                    if (!response.isSuccessful) {
                        response.close()
                        return
                    }
                    response.body?.apply {
                        DebugUtils.log("WebView intercept write to local cache file: $urlSignature ${contentType()?.type}/${contentType()?.charset()}")
                        // bytes() reads the whole body and closes it.
                        val bytes = bytes()
                        cachedConfig.put(cacheFileName, bytes)
                        // With disk caching off (the HTML rule), the copy lives only in memory and
                        // is lost when the process ends.
                        if (!disableDiskCache) {
                            FileOutputStream(localCacheFile).use { output ->
                                output.write(bytes)
                            }
                        }
                    }
                }
            })
            return null
        }
    }

}
