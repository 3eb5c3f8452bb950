/*
 * Builds preconfigured WebViews wrapped in WebViewWrapper and hands them out either newly created
 * or taken from a small stack of preloaded instances held by weak references. createWebView
 * applies settings, a user-agent suffix and a JavaScript bridge. It also installs client objects
 * that forward page, window, alert, custom-view and file-chooser events to the optional listener
 * interfaces stored on the wrapper. Each WebView is built on a MutableContextWrapper, so a view
 * preloaded with the application context can later be pointed at an activity through
 * attachContext. Callers set listeners on the wrapper, load pages through it, pass activity
 * results to parseResult and finish with onDestroy.
 */
package com.netease.uu.web.cache

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.content.res.AppCompatResources

import com.netease.ps.framework.utils.DebugUtils
import com.netease.uu.utils.UIUtils
import com.netease.ps.framework.utils.VersionUtils
import com.netease.ps.network.webview.ProxyWebView
import com.netease.uu.common.R
import com.netease.uu.community.utils.CommunityEntryChecker
import com.netease.uu.core.UUActivity
import com.netease.uu.core.UUBuildConfig
import com.netease.uu.network.UUNetworkRequest
import com.netease.uu.utils.AppUtils
import com.netease.uu.utils.DeviceUtils
import com.netease.uu.utils.LocaleUtils
import com.netease.uu.utils.MinuteMaid
import com.netease.uu.utils.PrefUtils
import com.netease.uu.utils.UUUtils
import com.netease.uu.utils.getContext
import com.netease.uu.utils.uploadCatchedException

import java.lang.ref.WeakReference
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.Stack

class WebViewGenerator {
    companion object {
        /**
         * Upper bound for the preload stack; preloadWebView stops pushing once the stack holds 2
         * entries.
         */
        private const val CACHED_WEB_VIEW_MAX_SIZE = 2
        /**
         * Request code for the file chooser; the host activity must route results with this code
         * to WebViewWrapper.parseResult so the pending callback is answered.
         */
        const val REQUEST_SELECT_FILE = 10002

        /**
         * One lazily created shared generator; because cachedWebViews is an instance field, all
         * callers share one pool through it.
         */
        @JvmStatic
        val instance: WebViewGenerator by lazy { WebViewGenerator() }
    }

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt", "MissingPermission")
    private fun createWebView(context: Context): WebViewWrapper {
        // The MutableContextWrapper is what lets attachContext and getBaseContext swap the base
        // context later; both cast webView.context back to this type.
        val webViewWrapper = WebViewWrapper(ProxyWebView(MutableContextWrapper(context)))
        // This is a static WebView switch, so in non-release builds it turns on remote debugging
        // for every WebView in the process, not just this one.
        if (!UUUtils.isRelease()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        webViewWrapper.webView.apply {
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            isFocusable = true
            isFocusableInTouchMode = true
            settings.apply {
                defaultTextEncodingName = "UTF-8"
                builtInZoomControls = false
                // 设置启用javascript
                javaScriptEnabled = true
                // 设置启用文件存取
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = true
                // 设置启用自动打开网页
                javaScriptCanOpenWindowsAutomatically = true
                setSupportMultipleWindows(true)
                // 设置启用缓存
                val cache = webViewWrapper.webView.context.cacheDir.absolutePath
                cacheMode = WebSettings.LOAD_DEFAULT
                setAppCachePath(cache)
                setAppCacheEnabled(true)
                // 不允许HTTPS页面加载HTTP资源
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                loadWithOverviewMode = true
                useWideViewPort = true
                // Appends the suffix from getUUAgentString (empty until the agreement has been
                // shown) and removes the "; wv" token, e.g. "(Linux; Android 10; wv)" becomes
                // "(Linux; Android 10)".
                userAgentString = userAgentString.plus(getUUAgentString()).replace("; wv", "")
            }
            // Removes these named interfaces before the bridge "mm" is added, so only the bridge
            // added below is registered here.
            removeJavascriptInterface("searchBoxJavaBridge_")
            removeJavascriptInterface("accessibilityTraversal")
            removeJavascriptInterface("accessibility")
            // 添加js交互接口类，并起别名mm
            addJavascriptInterface(MinuteMaid(), "mm")
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

            // Every callback reads the listeners from the wrapper at call time, so listeners set
            // or cleared after creation take effect without rebuilding the view.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    webViewWrapper.onHandleWebViewClient?.onPageFinished(view)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    webViewWrapper.onHandleWebViewClient?.onPageStart(view)
                }

                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    // The load continues only when veritySSLCertificate accepts the certificate;
                    // otherwise the default WebViewClient handling applies, which cancels the
                    // load.
                    if (veritySSLCertificate(view.context, error)) {
                        handler.proceed()
                    } else {
                        super.onReceivedSslError(view, handler, error)
                    }
                }

                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    // True only when the request URL string exactly equals the last URL given to
                    // wrapper.loadUrl; preLoad never sets loadUrl, so its requests are never
                    // treated as the main one.
                    val isMain = webViewWrapper.loadUrl == request.url.toString()
                    // Interception happens only when the wrapper's needIntercept flag is set and
                    // the host passes the check; a skipped check or a null from the interceptor
                    // falls through to the default implementation.
                    return if (webViewWrapper.needIntercept
                        && CommunityEntryChecker.checkHostNeedCacheAsset(request.url.host)) {
                        WebViewInterceptor.intercept(isMain, request)
                    } else {
                        null
                    } ?: super.shouldInterceptRequest(view, request)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // With no listener this returns false, so the WebView loads the URL itself.
                    return webViewWrapper.onHandleWebViewClient?.onOverrideUrl(url, view) ?: false
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onCloseWindow(window: WebView?) {
                    webViewWrapper.onHandleWebChromeClient?.onCloseWindow(webViewWrapper.webView)
                }

                override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                    // Windows are only offered to the listener for user gestures; returning false
                    // tells the WebView that no new window was created.
                    return if (isUserGesture) {
                        webViewWrapper.onHandleWebChromeClient?.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                            ?: false
                    } else {
                        false
                    }
                }

                override fun onHideCustomView() {
                    super.onHideCustomView()
                    webViewWrapper.onHandleWebChromeClient?.onHideCustomView(webViewWrapper.webView)
                }

                override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                    // Without a listener the alert is confirmed at once so the page's script is
                    // not left blocked, and true stops the WebView from showing its own dialog.
                    if (webViewWrapper.onHandleWebChromeClient == null) {
                        result?.confirm()
                        return true
                    }
                    return webViewWrapper.onHandleWebChromeClient?.onJsAlert(view, url, message, result)!!
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    webViewWrapper.onHandleWebChromeClient?.onReceiveTitle(view, title)
                }

                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    super.onShowCustomView(view, callback)
                    webViewWrapper.onHandleWebChromeClient?.onShowCustomView(webViewWrapper.webView, view, callback)
                }

                override fun getDefaultVideoPoster(): Bitmap? {
                    // When the system supplies no poster, a 360x202 dp bitmap is drawn with the
                    // default cover drawable, sized from the application context.
                    return super.getDefaultVideoPoster() ?: run {
                        // 使用应用级 Context，而不是 WebView 的 Context
                        val width = UIUtils.dp(com.netease.uu.utils.getContext(), 360F)
                        val height = UIUtils.dp(com.netease.uu.utils.getContext(), 202F)
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                            val can = Canvas(it)
                            val img = AppCompatResources.getDrawable(com.netease.uu.utils.getContext(), R.drawable.img_cover_default)
                            img?.setBounds(0, 0, width, height)
                            img?.draw(can)
                        }
                    }
                }

                override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                    // The callback waits on the wrapper until parseResult or onDestroy; returning
                    // true claims the request even when no intent is built or no activity launches
                    // it.
                    webViewWrapper.filePathCallback = filePathCallback
                    val intent = fileChooserParams?.createIntent()
                    intent?.let {
                        // The chooser is launched only when the current base context is a
                        // UUActivity; any other context leaves the callback pending.
                        val activity = webViewWrapper.getBaseContext() as? UUActivity
                        activity?.startActivityForResult(it, REQUEST_SELECT_FILE)
                    }
                    return true
                }
            }
        }
        return webViewWrapper
    }

    /**
     * Returns the suffix with a leading space, or an empty string until the launch agreement has
     * been displayed, so the device id and session id are only added after that.
     */
    private fun getUUAgentString(): String {
        return when (PrefUtils.haveDisplayedAgreementWhenLaunch()) {
            true -> String.format(
                Locale.getDefault(),
                " %s-Android/%s(%s; %d; %s; %s; %s)",
                UUBuildConfig.APPLICATION_NAME,
                UUBuildConfig.VERSION_NAME,
                LocaleUtils.getLocaleString(),
                AppUtils.getVersionCode(),
                UUBuildConfig.CHANNEL,
                DeviceUtils.getUUDeviceId(),
                PrefUtils.getSessionID()
            )
            else -> ""
        }
    }

    @SuppressLint("PrivateApi")
    private fun veritySSLCertificate(context: Context, error: SslError): Boolean {
        // Only an untrusted-issuer error with no hostname-mismatch, expired or not-yet-valid flag
        // is eligible; any of those flags rejects the certificate immediately.
        if (error.primaryError != SslError.SSL_UNTRUSTED
            || error.hasError(SslError.SSL_IDMISMATCH)
            || error.hasError(SslError.SSL_EXPIRED)
            || error.hasError(SslError.SSL_NOTYETVALID)) {
            return false
        }
        return try {
            // The bundled root is read from assets on every call; any exception, such as a missing
            // asset, a parse error or a failed validity or signature check, is reported and yields
            // false.
            context.assets.open("ca_root.crt").use {
                val cf = CertificateFactory.getInstance("X.509")
                val ca = cf.generateCertificate(it) as X509Certificate
                // API 29 and above expose the X509Certificate directly; below that it is read from
                // a private field by reflection.
                val certificate: X509Certificate? = when (VersionUtils.v29AndAbove()) {
                    true -> error.certificate.x509Certificate
                    false -> {
                        val field = SslCertificate::class.java.getDeclaredField("mX509Certificate")
                        field.isAccessible = true
                        field[error.certificate] as X509Certificate
                    }
                }
                if (certificate != null) {
                    // checkValidity and verify throw on failure, so reaching true means the leaf
                    // certificate is within its dates and signed directly by the bundled root's
                    // key.
                    certificate.checkValidity()
                    certificate.verify(ca.publicKey)
                    true
                } else false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            uploadCatchedException(e)
            false
        }
    }

    /**
     * Below API 23, or when caching is not requested, a new view is always built. Otherwise one
     * entry is popped; an empty stack or a cleared weak reference falls back to a new view. Only
     * popped views need attachContext, since new ones already have the caller's context.
     */
    fun getWebView(context: Context, useCachedWebView: Boolean): WebViewWrapper {
        return if (!VersionUtils.v23AndAbove()) {
            createWebView(context)
        } else if (!useCachedWebView) {
            createWebView(context)
        } else {
            (if (!cachedWebViews.isEmpty()) cachedWebViews.pop()?.get() else null).let {
                if (it == null) {
                    createWebView(context)
                } else {
                    it.attachContext(context)
                    it
                }
            }
        }
    }

    /**
     * Adds at most one view per call, built with the application context from getContext so no
     * activity is held; creation errors are printed and otherwise ignored.
     */
    fun preloadWebView() {
        if (VersionUtils.v23AndAbove() && cachedWebViews.size < CACHED_WEB_VIEW_MAX_SIZE) {
            try {
                cachedWebViews.push(WeakReference(createWebView(getContext())))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Weak references let the garbage collector reclaim idle preloaded views; getWebView treats a
     * cleared reference the same as an empty stack.
     */
    private val cachedWebViews = Stack<WeakReference<WebViewWrapper>>()

    /**
     * Holds the per-view state that the clients installed by createWebView read on each callback;
     * a null listener means default behaviour.
     */
    class WebViewWrapper(val webView: WebView) {
        var onHandleWebViewClient: OnHandleWebViewClient? = null
        var onHandleWebChromeClient: OnHandleWebChromeClient? = null
        // Off by default; shouldInterceptRequest checks it on every request, and onDestroy resets
        // it.
        var needIntercept = false
        var filePathCallback: ValueCallback<Array<Uri>>? = null
        // The last URL passed to loadUrl, compared against request URLs to mark the main document.
        var loadUrl: String? = null
        // Set by onDestroy; nothing in this class reads it.
        var isDestroy = false

        fun attachContext(context: Context) {
            (webView.context as MutableContextWrapper).also {
                it.baseContext = context
            }
        }

        fun getBaseContext(): Context? {
            return (webView.context as MutableContextWrapper).baseContext
        }

        fun loadUrl(url: String) {
            loadUrl = url
            webView.loadUrl(url, UUNetworkRequest.getBaseHeaders(getContext(), url.startsWith("https://")))
        }

        fun preLoad(url: String) {
            // Unlike loadUrl, this does not record loadUrl and always passes true for the headers.
            webView.loadUrl(url, UUNetworkRequest.getBaseHeaders(webView.context, true))
        }

        fun reload() {
            webView.reload()
        }

        fun loadDataWithBaseURL(baseUrl: String, data: String, mimeType: String, encoding: String, failUrl: String) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, failUrl)
        }

        // Returns true when a history step consumed the back press; false lets the caller handle
        // it.
        fun doBackPress(): Boolean {
            return if (webView.canGoBack()) {
                webView.goBack()
                true
            } else {
                false
            }
        }

        fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
            webView.evaluateJavascript(script, resultCallback)
        }

        fun restoreState(state: Bundle) {
            webView.restoreState(state)
        }

        fun onResume() {
            webView.onResume()
        }

        fun onPause() {
            webView.onPause()
        }

        fun clearCache(includeDiskFiles: Boolean) {
            webView.clearCache(includeDiskFiles)
        }

        fun setDownloadListener(listener: DownloadListener?) {
            webView.setDownloadListener(listener)
        }

        // FileChooserParams.parseResult gives null on cancel or missing data, and the callback
        // then receives null. The callback is cleared afterwards, so a second call delivers
        // nothing.
        fun parseResult(resultCode: Int, data: Intent?) {
            val results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            results?.let {
                DebugUtils.log("选择本地文件:${results.size}")
                filePathCallback?.onReceiveValue(results)
            } ?: filePathCallback?.onReceiveValue(null).also {
                DebugUtils.log("取消本地文件选择")
            }
            filePathCallback = null
        }

        // Listeners are cleared first so callbacks during teardown reach nobody, and the view is
        // detached from its parent before destroy; the wrapper should not be used afterwards.
        fun onDestroy() {
            isDestroy = true
            onHandleWebViewClient = null
            onHandleWebChromeClient = null
            needIntercept = false
            filePathCallback = null
            webView.removeAllViews()
            webView.parent.let {
                if (it is ViewGroup) {
                    it.removeView(webView)
                }
            }
            webView.destroy()
        }
    }

    /**
     * Implemented by screens that host a wrapper; the WebViewClient created in createWebView makes
     * every call.
     */
    interface OnHandleWebViewClient {
        fun onOverrideUrl(url: String, webView: WebView?): Boolean
        fun onPageStart(webView: WebView)
        fun onPageFinished(webView: WebView)
    }

    /**
     * Called from the WebChromeClient created in createWebView; onJsAlert and onCreateWindow
     * return values are passed straight back to the WebView.
     */
    interface OnHandleWebChromeClient {
        fun onReceiveTitle(webView: WebView, title: String)
        fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean
        fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean
        fun onCloseWindow(view: WebView?)
        fun onShowCustomView(webView: WebView, view: View, callback: WebChromeClient.CustomViewCallback)
        fun onHideCustomView(webView: WebView)
    }
}
