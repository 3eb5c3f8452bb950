/*
 * Hosts a WebView page inside a fragment and connects it to native code. onCreateView takes a
 * pooled WebView from WebViewManager when allowed, or creates a new one. onViewCreated then
 * restores saved callback names, attaches the download, fullscreen and page listeners, and loads
 * either the url argument with request headers or the html argument. Native results reach the page
 * through callJs, which turns a function name and a URL-encoded argument into a javascript: URL.
 * Picked images wait in pendingImages and are uploaded one per uploadNextImage call, while
 * onDestroyView detaches and destroys the WebView and asks the manager to preload.
 */
package com.netease.uu.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import app.api.ApiRequest2
import app.api.FpTokenRequest
import callback.DownloadCallback
import callback.PickImageCallback
import callback.UploadImageCallback
import com.netease.sj.R
import com.netease.uu.common.databinding.FragmentWebviewBinding
import com.netease.uu.core.UUFragment
import com.netease.uu.dialog.LoadingDialog
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.utils.DebugTrace
import events.GameCardBindEvent
import app.eventlog.FeedbackLogger
import app.jsbridge.JsJumper
import app.imgroup.AppLinkRouter
import app.image.AppPrefs
import app.image.BuildUtil
import com.netease.uu.utils.FilePickerUtils
import app.image.appContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.push2.ChatCrypto
import util.DataChecks
import util.SdkVersion
import app.share2.UrlEncoder
import webview.WebViewManager
import webview.WebViewManager.WebViewWrapper
import java.io.File
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern

class WebViewFragment : UUFragment() {

    lateinit var binding: FragmentWebviewBinding
    @JvmField
    var url: String? = null
    @JvmField
    var pickImageCallback: String? = null
    @JvmField
    var pickImageCallbackId: String? = null
    @JvmField
    var loginCallback: String? = null
    @JvmField
    var loginCallbackId: String? = null

    var callbackListener: WebViewCallback? = null
    /**
     * Set only when the fragment loads the html argument instead of a url; finishIfNeeded reads
     * it.
     */
    var finishWhenEmpty = false

    /**
     * In the code shown, this flag is only saved and restored with the instance state.
     */
    var stopBoostDialogShown = false

    /**
     * Queue of picked images waiting for upload; onActivityResult appends to it and
     * uploadNextImage removes one from the head per call.
     */
    var pendingImages = LinkedList<MultiMediaInfo>()

    /**
     * While true, a new pick only extends pendingImages and sends no token request;
     * uploadNextImage clears it when the queue is empty.
     */
    var uploadingImages = false

    /**
     * Null before onCreateView and after onDestroyView, so the lifecycle methods that dereference
     * it with !! must run between those two.
     */
    var webViewHolder: WebViewWrapper? = null

    var loadingDialog: LoadingDialog? = null

    /**
     * Hides and empties llImages, not webContainer, which holds the WebView.
     */
    fun clearWebContainer() {
        binding.llImages.visibility = View.GONE
        binding.llImages.removeAllViews()
    }

    fun finishIfNeeded() {
        if (finishWhenEmpty && activity != null) {
            activity!!.finish()
        }
    }

    fun callJs(funcName: String, param: String?) {
        webView?.let {
            // Null or empty params become an empty argument, so callJs("f", null) loads
            // "javascript:f()"; other params are URL-encoded before being placed between the
            // parentheses.
            val encode = if (DataChecks.isNotEmpty(param)) UrlEncoder.encode(param) else ""
            val jsCall = String.format(
                Locale.getDefault(), "javascript:%s(%s)", funcName,
                encode
            )
            // Non-release builds log the raw param, or the empty encoded string when param is
            // null.
            if (!BuildUtil.isRelease()) {
                DebugTrace.log("call js: $funcName(${param ?: encode})")
            }
            webView?.loadUrl(jsCall)
        }
    }

    fun callJsObject(funcName: String, jObj: JSONObject) {
        callJs(funcName, jObj.toString())
    }

    /**
     * Both branches answer with an empty url and pickImageCallbackId, addressed to
     * pickImageCallback or to "return_image_url" when that name is empty.
     */
    fun sendPickImageResult(success: Boolean) {
        when (success) {
            true -> {
                callJs(
                    if (DataChecks.isNotEmpty(pickImageCallback)) pickImageCallback!! else "return_image_url",
                    "{\"callback_id\": \"$pickImageCallbackId\", \"url\": \"\", \"msg\": \"" +
                            getString(R.string.upload_image_failed) + "\"}"
                )
            }

            else -> {
                callJs(
                    if (DataChecks.isNotEmpty(pickImageCallback)) pickImageCallback!! else "return_image_url",
                    "{\"callback_id\": \"$pickImageCallbackId\", \"url\": \"\"}"
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The !! below throws if a successful result lacks "chose_image_list". The page first
            // learns the count, for example {"num":3} for three images.
            requestCode == 34212 && resultCode == Activity.RESULT_OK -> {
                data?.let {
                    val imgList: ArrayList<MultiMediaInfo> =
                        it.getParcelableArrayListExtra("chose_image_list")!!
                    val imageNum = imgList.size
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("num", imageNum)
                        callJs("notify_pick_image_num", jsonObject.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    pendingImages.addAll(imgList)
                    // An empty selection resets the upload flag and starts nothing.
                    if (pendingImages.size == 0) {
                        uploadingImages = false
                        return
                    }
                    if (!uploadingImages) {
                        // The token request's callback receives this fragment, so later upload
                        // steps act on its queue.
                        sendRequest(
                            FpTokenRequest(
                                "feedback",
                                PickImageCallback(this)
                            )
                        )
                    }
                }
            }

            requestCode == 34212 && resultCode == Activity.RESULT_CANCELED -> {
                FeedbackLogger.getInstance().logInfo("WEBVIEW", "取消选取图片")
                sendPickImageResult(false)
            }

            requestCode == 23435 && resultCode == Activity.RESULT_OK -> {
                data?.let {
                    // Results without a "deleted" extra are ignored; otherwise the page receives
                    // {"images":[...]} with the deleted entries.
                    if (it.hasExtra("deleted")) {
                        val deleted = it.getStringArrayListExtra("deleted")
                        try {
                            val jsonObject = JSONObject()
                            jsonObject.put("images", JSONArray(deleted))
                            callJs("delete_image_url", jsonObject.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ChatCrypto.lastTimestamp = System.currentTimeMillis()
        val view = inflater.inflate(R.layout.fragment_webview, container, false)
        binding = FragmentWebviewBinding.bind(view)
        // Pooling is on by default; it is skipped when the argument is false.
        val useCachedWebView = arguments?.getBoolean("cache_webview", true) ?: true
        webViewHolder = binding.run {
            val wvm = WebViewManager.instance
            val context = requireContext()
            // The pool is used only on API 23 and above; an empty pool or a pooled entry whose
            // get() returns null falls through to createWebView.
            if (SdkVersion.isAtLeastApi23() && useCachedWebView) {
                val cached = if (wvm.pool.isNotEmpty()) wvm.pool.pop()?.get() else null
                if (cached != null) {
                    // replace the context to protect from leaking
                    (cached.webView.context as MutableContextWrapper).baseContext = context
                    return@run cached
                }
            }
            wvm.createWebView(context)
        }
        // The two -1 values are MATCH_PARENT for width and height, so the WebView fills the
        // container.
        binding.webContainer.addView(webViewHolder!!.webView, -1, -1)
        return view
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Listeners and the pending callback are cleared before destroy, and the view is removed
        // from its parent first so a destroyed WebView is not left attached.
        val holder = webViewHolder!!
        holder.destroyed = true
        holder.pageListener = null
        holder.windowListener = null
        holder.ready = false
        holder.pendingCallback = null
        holder.webView.removeAllViews()
        (holder.webView.parent as? ViewGroup)?.removeView(holder.webView)
        holder.webView.destroy()
        webViewHolder = null
        WebViewManager.instance.preload()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameCardBindResultEvent(event: GameCardBindEvent?) {
        val setup = AppPrefs.getCommunitySetup()
        if (setup != null && setup.refreshUrlPatterns() != null) {
            for (regex in setup.refreshUrlPatterns()) {
                val pattern = Pattern.compile(regex)
                val matcher = pattern.matcher(url ?: return)
                if (matcher.find()) {
                    // Only the first matching pattern triggers a refresh; with a null param the
                    // call becomes "javascript:webview_appear()".
                    callJs("webview_appear", null)
                    break
                }
            }
        }
    }

    override fun onPause() {
        // Forwards the fragment's pause and resume to the WebView so page timers and media follow
        // the lifecycle.
        webViewHolder!!.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        webViewHolder!!.webView.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the reads in onViewCreated.
        outState.putString("pick_image_callback", pickImageCallback)
        outState.putString("pick_image_callback_id", pickImageCallbackId)
        outState.putString("login_callback", loginCallback)
        outState.putString("login_callback_id", loginCallbackId)
        outState.putBoolean("stop_boost_dialog_displayed", stopBoostDialogShown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or finishing activity returns before EventBus registration and before any page
        // is loaded.
        with(activity ?: return) {
            if (isFinishing) return
        }
        EventBus.getDefault().register(this)
        if (savedInstanceState != null) {
            pickImageCallback = savedInstanceState.getString("pick_image_callback")
            pickImageCallbackId = savedInstanceState.getString("pick_image_callback_id")
            loginCallback = savedInstanceState.getString("login_callback")
            loginCallbackId = savedInstanceState.getString("login_callback_id")
            stopBoostDialogShown = savedInstanceState.getBoolean("stop_boost_dialog_displayed")
        }
        var kernel = ""
        val currentWebView = webView
        if (currentWebView != null) {
            // Kernel is the WebView package's version name; without one, it is the "Chrome/" token
            // (digits and dots) of the default user agent.
            val webViewPackage: PackageInfo? = WebViewCompat.getCurrentWebViewPackage(currentWebView.context)
            kernel = webViewPackage?.versionName ?: ""
            if (kernel.isEmpty()) {
                // fall back to the Chrome version in the user agent, else the whole user agent
                kernel = Regex("Chrome/[\\d.]+").find(WebSettings.getDefaultUserAgent(currentWebView.context))?.value
                    ?: currentWebView.settings.userAgentString
            }
        }
        FeedbackLogger.getInstance().logInfo("WEBVIEW", "kernel:$kernel")
        if (savedInstanceState != null) {
            webView!!.restoreState(savedInstanceState)
        }
        webViewHolder!!.run {
            var fastLoad = false
            arguments?.let { args ->
                val urlStr = args.getString("url")
                // Without a url the setup flag alone decides; with a url the flag must be on and
                // the url must fully match an intercept regex, and a missing regex list gives
                // false.
                fastLoad = AppPrefs.getCommunitySetup()?.webAssetsCacheEnable ?: false
                if (urlStr != null) {
                    // the patterns are only matched up to the first hit; a URL must match one
                    fastLoad = fastLoad && AppPrefs.getCommunitySetup()?.webEnableInterceptUrlRegexes?.any { regexStr ->
                        val pattern = Pattern.compile(regexStr)
                        pattern.matcher(urlStr).matches()
                    } == true
                }
            }
            if (fastLoad) {
                FeedbackLogger.getInstance().logInfo("WEBVIEW", "webview启用资源加载加速")
                // fastLoad depends on the setup flag and, for a URL, on the URL patterns.
                ready = true
            }
            // The download, fullscreen and page listeners all receive this fragment, and they are
            // attached before any load starts.
            webView.setDownloadListener(DownloadCallback(this@WebViewFragment))
            windowListener = WebFullscreenHelper(this@WebViewFragment)
            pageListener = WebViewBridge(this@WebViewFragment)
        }
        // The host receives the WebView after the listeners are attached and before the first
        // loadUrl, so its settings apply to the first page.
        callbackListener?.onWebViewReady(webView!!)
        arguments?.let {
            if (it.containsKey("url")) {
                if (activity == null) return@let
                url = it.getString("url")
                FeedbackLogger.getInstance().logInfo("WEBVIEW", "加载网页: $url")
                val clearCache = it.getBoolean("clear_cache", false)
                // Clearing drops the WebView cache and every cookie, then flushes the cookie
                // store.
                if (clearCache) {
                    webView!!.clearCache(true)
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                }
                val skipLoadUrl = it.getBoolean("skip_load_url", false)
                // With skip_load_url the url is recorded and the cache cleared, but nothing is
                // loaded.
                if (skipLoadUrl) return@let
                // When the router handles the url, the activity finishes and the WebView loads
                // nothing.
                if (AppLinkRouter.handleNullableUrl(activity, url)) {
                    activity?.finish()
                } else {
                    val pageUrl = url!!
                    webViewHolder!!.run {
                        lastUrl = pageUrl
                        webView.loadUrl(pageUrl, ApiRequest2.buildHeaders(appContext, pageUrl.startsWith("https://")))
                    }
                }
            } else {
                // Without a url argument the html branch runs, and html!! throws if "html" is also
                // absent.
                finishWhenEmpty = true
                if (activity == null) return@let
                val html = it.getString("html")
                FeedbackLogger.getInstance().logInfo("WEBVIEW", "加载HTML内容")
                val clearCache = it.getBoolean("clear_cache", false)
                if (clearCache) {
                    webView!!.clearCache(true)
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                }
                // Empty base, history and ISO-free UTF-8 data load the HTML with no origin URL.
                webView!!.loadDataWithBaseURL("", html!!, "text/html", "UTF-8", "")
            }
        }
    }

    fun showLoading(show: Boolean) {
        with(activity ?: return) {
            if (isFinishing) return
        }
        if (!isAdded) return
        if (show) {
            // One dialog is created lazily and reused; hiding only dismisses an existing one.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(activity!!)
            }
            loadingDialog!!.show()
        } else loadingDialog?.dismiss()
    }

    val webView: WebView?
        get() = webViewHolder?.webView

    /**
     * Implemented by the host and set through callbackListener; onWebViewReady is called from
     * onViewCreated.
     */
    interface WebViewCallback {
        fun onWebViewReady(webView: WebView)
        fun shouldInterceptLoad(wf: WebViewFragment, url: JsJumper?): Boolean
        fun onPageFinished()
        fun onPageTitle(title: String)
        fun onLoginState(login: Boolean)
        fun onLogMessage(json: String)
    }

    companion object DEFAULT {

        @JvmStatic
        fun uploadNextImage(
            fragment: WebViewFragment,
            callbackStr: String,
            callbackId: String
        ) {
            // Each call uploads at most one image, passing the same callback name and id to
            // UploadImageCallback; an empty queue ends the chain by clearing uploadingImages.
            fragment.pendingImages.poll()?.let {
                FilePickerUtils.uploadImage(
                    appContext,
                    callbackStr,
                    callbackId,
                    it.getUri(),
                    UploadImageCallback(fragment, callbackStr, callbackId)
                )
            } ?: run {
                fragment.uploadingImages = false
            }
        }

        @JvmStatic
        fun deleteDirectory(file: File) {
            // Depth-first: children are deleted before their directory, because File.delete fails
            // on a directory that is not empty; an unreadable listing skips the children.
            if (file.isDirectory) {
                file.listFiles()?.let {
                    for (child in it) {
                        deleteDirectory(child)
                    }
                }
            }
            val result = file.delete()
            DebugTrace.log("delete app_webview file:${file.name}" + if (result) "success" else "failed")
        }

        @JvmStatic
        fun fixAbi64WebViewCrash(context: Context) {
            // getDataDir needs API 24. The flag is written before the cleanup, so the cleanup runs
            // once per install even when it throws.
            if (SdkVersion.isAtLeastApi24() &&
                !AppPrefs.getPrefs().getBoolean(KEY_FIX_ABI64_UPGRADE_WEBVIEW_CRASH, false)
            ) {
                AppPrefs.getPrefs().edit().putBoolean(KEY_FIX_ABI64_UPGRADE_WEBVIEW_CRASH, true).apply()
                try {
                    // Mode 0 is MODE_PRIVATE; all WebViewChromiumPrefs entries are cleared, then
                    // app_webview/GPUCache under the data directory is deleted.
                    val sp = context.getSharedPreferences("WebViewChromiumPrefs", 0)
                    sp.edit().clear().apply()
                    val appWebView = context.dataDir.toString() +
                            File.separator +
                            "app_webview" +
                            File.separator +
                            "GPUCache"
                    deleteDirectory(File(appWebView))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        /**
         * Preference key of the one-time flag read and written by fixAbi64WebViewCrash.
         */
        const val KEY_FIX_ABI64_UPGRADE_WEBVIEW_CRASH = "fix_abi64_upgrade_webview_crash"
        const val DEFAULT_STATE = 0
    }
}
