/*
 * Hosts one WebViewFragment under a toolbar, configured from intent extras and from a
 * WebActivityConfig handed over through static companion fields. The launcher functions store the
 * config in pendingParams before starting the activity, and onCreate moves it into the instance
 * and clears the static field, so each launch is consumed by the next instance created. The
 * fragment reports back through the WebViewCallback methods: page titles, login state, load
 * progress, link interception and new-window WebViews. A PostDetailPresenter is created first in
 * onCreate, is read by onLoginState and onBackPressed, and is unregistered from EventBus in
 * onDestroy.
 */
package com.netease.uu.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.community.post.PostDetailPresenter
import com.netease.uu.web.observer.WebActivityLifeCycleObserver as WebActivityConfig
import app.image.AppPrefs
import com.netease.uu.utils.StatusBarUtils
import app.jsbridge.JsJumper
import app.ui.handlers.ActivityClickListener
import app.ui.handlers.CommentRefreshCallback
import app.ui.handlers.FadeOutAnimatorListener
import app.ui.handlers.LoginGuardClickListener
import app.ui.handlers.WebViewInsetsListener
import com.netease.nim.uikit.business.team.activity.FansPanelClickListener
import com.netease.sj.R
import com.netease.uu.common.databinding.ActivityWebviewBinding
import com.netease.uu.core.UUActivity
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.utils.DebugTrace
import com.netease.uu.utils.setPressListener
import com.netease.uu.widget.UUToast
import java.util.Objects
import java.util.regex.Pattern
import jsjumper.JsJumperRegistry
import org.greenrobot.eventbus.EventBus
import com.netease.ps.broker.core.BrokerLauncher
import sdk.SdkManager
import util.DataChecks

open class WebViewActivity : UUActivity(), WebViewFragment.WebViewCallback {

    /**
     * When true and title is non-empty, the intent's title overrides every title the page reports;
     * both are set only in the non-transparent toolbar branch of onCreate.
     */
    private var forceTitle = false
    private var title = ""
    /**
     * Public so other code can make back navigation open the main screen instead of going back in
     * the page; onBackPressed resets it after one use.
     */
    @JvmField
    var returnToMain = false

    lateinit var binding: ActivityWebviewBinding
    private lateinit var postWebViewObserver: PostDetailPresenter
    /**
     * Because the backing field is lateinit, reading this before onCreate throws
     * UninitializedPropertyAccessException.
     */
    val observer: PostDetailPresenter
        get() = postWebViewObserver
    /**
     * Stays null when the activity is started without going through the companion launchers.
     */
    private var webViewPresenter: WebActivityConfig? = null
    @JvmField
    var webViewFragment: WebViewFragment? = null
    private var progressAnimator: ObjectAnimator? = null

    /**
     * A null listener changes only the visibility and keeps whatever listener was set before.
     */
    fun setMoreButton(visible: Boolean, listener: View.OnClickListener?) {
        binding.more.visibility = if (visible) View.VISIBLE else View.GONE
        listener?.let { binding.more.setOnClickListener(it) }
    }

    fun setShareButton(visible: Boolean, listener: View.OnClickListener?) {
        binding.share.visibility = if (visible) View.VISIBLE else View.GONE
        // The listener is wrapped in LoginGuardClickListener, so taps go through that wrapper
        // first.
        listener?.let { binding.share.setOnClickListener(LoginGuardClickListener(this, it)) }
    }

    // region WebViewCallback

    override fun onPageTitle(title: String) {
        // For example, with force_title true and title "Help", a page title "Loading" is ignored
        // and "Help" stays shown.
        if (DataChecks.isNotEmpty(this.title) && forceTitle) {
            binding.titleText.text = this.title
        } else {
            binding.titleText.text = title
        }
    }

    override fun onLoginState(isLoggedIn: Boolean) {
        val defaultColor = ContextCompat.getColor(this, R.color.common_status_bar_bg)
        // Logged-out state uses a black status bar and hides the toolbar entirely.
        window.statusBarColor = if (isLoggedIn) defaultColor else Color.BLACK

        binding.toolbar.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        val observer = postWebViewObserver
        // The reply entry shows only when the user is logged in and the presenter has
        // pendingPushDialog set; otherwise it is hidden.
        if (isLoggedIn && observer.pendingPushDialog) {
            observer.replyBinding.clickToReply.visibility = View.VISIBLE
        } else {
            observer.replyBinding.clickToReply.visibility = View.GONE
        }
    }

    override fun onPageFinished() {
        // Cancels any running progress animation first so two animators never drive the bar at
        // once.
        progressAnimator?.takeIf { it.isRunning }?.cancel()
        binding.progressBar.alpha = 1F
        // Creeps the bar toward 0.99 over 5000 ms with strong deceleration, so it never visibly
        // reaches 1.0 through this path.
        progressAnimator = ObjectAnimator.ofFloat(binding.progressBar, "progress", 0.99f).apply {
            interpolator = DecelerateInterpolator(2.0f)
            duration = 5000
            start()
        }
        // Passing a null listener only hides the share button and keeps its previous listener.
        setShareButton(false, null)
    }

    override fun onLogMessage(msg: String) {
        if (DataChecks.isNotEmpty(title) && forceTitle) {
            binding.titleText.text = this.title
        } else {
            binding.titleText.text = msg
        }
        progressAnimator?.takeIf { it.isRunning }?.cancel()
        binding.progressBar.alpha = 1F
        // Unlike onPageFinished, this jumps the bar to 1.0 in 20 ms, and the attached
        // FadeOutAnimatorListener receives the animation's end.
        ObjectAnimator.ofFloat(binding.progressBar, "progress", 1.0f).apply {
            duration = 20
            addListener(FadeOutAnimatorListener(this@WebViewActivity))
            start()
        }
    }

    /**
     * Returns true without dispatching when the jumper is null, the fragment is detached, the
     * method name is empty, or no registered jumper supports the name; otherwise the first
     * supporting entry in registry order decides the result.
     */
    override fun shouldInterceptLoad(fragment: WebViewFragment, jumper: JsJumper?): Boolean {
        if (jumper == null || !fragment.isAdded) return true
        if (!DataChecks.isNotEmpty(jumper.methodName)) return true
        return JsJumperRegistry.jumpers.find {
            it.supports(jumper.methodName!!)
        }?.dispatch(jumper, fragment) ?: true
    }

    override fun onWebViewReady(webView: WebView) {
        // Completes a pending new-window request in the standard WebView way: the WebViewTransport
        // in the message gets the new WebView and the message is sent back to its handler. The
        // stored value must also be a CommentRefreshCallback or the cast throws.
        pendingTransport?.let { transport ->
            val msg = (transport as CommentRefreshCallback).target as Message
            (msg.obj as WebView.WebViewTransport).webView = webView
            msg.sendToTarget()
        }
        // Cleared in every case so a stale request is never answered twice.
        pendingTransport = null
    }

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemClock.elapsedRealtime()
        binding = ActivityWebviewBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        postWebViewObserver = PostDetailPresenter(
            this,
            binding.root,
            intent.getStringExtra("title") ?: "",
            intent.getStringExtra("url")
        ).apply {
            onCreate()
        }

        // Takes ownership of the static hand-off and clears it, so a later instance started with a
        // plain intent sees null instead of this config.
        webViewPresenter = pendingParams
        pendingParams = null

        // In the non-transparent branch below this listener is replaced by a
        // FansPanelClickListener, so it stays only for transparent toolbars.
        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this, 1))

        if (webViewPresenter != null) {
            webViewPresenter!!.onCreate()
        }

        // In transparent mode the title fields stay empty, so onPageTitle always shows the page's
        // own title.
        if (intent.getBooleanExtra("transparent", false)) {
            StatusBarUtils.setTransparent(this)
            binding.toolbar.setOnApplyWindowInsetsListener(WebViewInsetsListener(this))
        } else {
            // Defaults to the gradient drawable when the extra is absent.
            val navBarResId =
                intent.getIntExtra("toolbar_bg", R.drawable.gradient_toolbar_bg)
            // The extra may name either a color or a drawable resource
            val color: Int? = try {
                resources.getColor(navBarResId)
            } catch (_: Resources.NotFoundException) {
                null
            }
            if (color != null) {
                binding.toolbar.setBackgroundColor(color)
            } else {
                binding.toolbar.setBackgroundResource(navBarResId)
            }
            title = intent.getStringExtra("title") ?: ""
            forceTitle = intent.getBooleanExtra("force_title", false)
            binding.titleText.text = title
            binding.toolbar.setNavigationOnClickListener(FansPanelClickListener(this, 3))
        }

        val url = intent.getStringExtra("url")
        // A missing or empty url closes the activity and shows an error toast; no fragment is
        // created.
        if (!DataChecks.isNotEmpty(url)) {
            finish()
            UUToast.display(R.string.param_error_reboot)
        } else {
            val clearLocalData = intent.getBooleanExtra("clear_cache", false)
            val skipLoadUrl = intent.getBooleanExtra("skip_load_url", false)
            val accelerateLoad = intent.getBooleanExtra("accelerate_load", false)
            // Unlike the other flags, cache_webview defaults to true.
            val cacheWebView = intent.getBooleanExtra("cache_webview", true)
            WebViewFragment.fixAbi64WebViewCrash(applicationContext)
            try {
                val uri = Uri.parse(url)
                // An explicit snapshot=true enables whole-document drawing; with no snapshot
                // parameter the URL is checked against the record / record-test host pattern
                // instead. An explicit false value such as snapshot=0 skips the pattern check.
                // This runs before the fragment builds its WebView because WebView requires this
                // switch before any WebView is created.
                if (uri.getBooleanQueryParameter("snapshot", false) ||
                    (
                        uri.getQueryParameter("snapshot") == null && url?.let {
                            Pattern.compile("https://record(|-test)\\.snapshot\\.example").matcher(it).find()
                        } == true
                        )
                ) {
                    WebView.enableSlowWholeDocumentDraw()
                }
            } catch (e: Exception) {
                // A parse failure is only logged; the fragment is still created and loads the URL.
                e.printStackTrace()
            }

            // The fragment is stored in webViewFragment inside apply, so the transaction below can
            // read it back.
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putBoolean("clear_cache", clearLocalData)
                    putBoolean("skip_load_url", skipLoadUrl)
                    putBoolean("accelerate_load", accelerateLoad)
                    putBoolean("cache_webview", cacheWebView)
                }
                callbackListener = this@WebViewActivity
                webViewFragment = this
            }.run {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.webview_fragment_container, webViewFragment!!)
                    .commit()
            }
        }

        // Scrolls the page back to the top when the toolbar is pressed
        binding.toolbar.setPressListener {
            webViewFragment?.webView?.let {
                // Animates the WebView's scrollY from its current value to 0 over 500 ms.
                ObjectAnimator.ofInt(it, "scrollY", it.scrollY, 0).apply {
                    duration = 500
                    start()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape forces fullscreen and portrait forces it off; any other orientation leaves the
        // window flags unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            else -> {}
        }
    }

    override fun onBackPressed() {
        // The back press is consumed: the main screen is launched and this activity is not
        // finished here.
        if (returnToMain) {
            val request = BrokerLauncher.with(this).setPathWithGlobalScheme("main")
            request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            request.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The action is the current time in milliseconds, so each of these intents carries a
            // different action string.
            request.setAction(System.currentTimeMillis().toString())
            request.putExtra("my", true)
            request.launch()
            returnToMain = false
            postWebViewObserver.reportVisitDuration()
            return
        }

        // If no fragment exists, because the url was empty, a back press does nothing.
        val fragment = webViewFragment
        if (fragment != null) {
            // The page is notified of every back press before history is checked, including the
            // one that leaves the screen.
            fragment.callJs("click_back_button", null)
            // Throws if the fragment has no holder yet.
            val holder = fragment.webViewHolder!!
            val consumed = if (holder.webView.canGoBack()) {
                holder.webView.goBack()
                true
            } else {
                false
            }
            // The visit duration is reported only when the activity actually goes back, not for
            // in-page history steps.
            if (!consumed) {
                postWebViewObserver.reportVisitDuration()
                super.onBackPressed()
            }
        }
    }

    public override fun onDestroy() {
        webViewPresenter?.onDestroy()
        EventBus.getDefault().unregister(postWebViewObserver)
        super.onDestroy()
        if (AppPrefs.hasAcceptedAgreement()) {
            Objects.requireNonNull(SdkManager.getInstance())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 10002 carries the file chooser result back to the WebView's pending file
        // request.
        if (requestCode == 10002) {
            val wrapper = webViewFragment?.webViewHolder
            wrapper?.let {
                // parseResult returns null for a cancelled or empty pick, which takes the branch
                // that delivers null below.
                val result = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                var delivered = false
                if (result != null) {
                    DebugTrace.log("选择本地文件:${result.size}")
                    val callback = wrapper.filePathCallback
                    if (callback != null) {
                        callback.onReceiveValue(result)
                        delivered = true
                    }
                }
                // Answering with null on cancel still completes the pending WebView file request.
                if (!delivered) {
                    wrapper.filePathCallback?.onReceiveValue(null)
                    DebugTrace.log("取消本地文件选择")
                }
                // The callback is cleared after one answer so it is never invoked twice.
                wrapper.filePathCallback = null
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // endregion

    companion object Launcher {
        // Callers reach these functions as WebViewActivity.launcher, LAUNCHER or Companion too
        @JvmField
        val launcher: Launcher = this

        /**
         * Same object as launcher, exposed under another name.
         */
        @JvmField
        val LAUNCHER: Launcher = this

        @JvmField
        val Companion: Launcher = this

        // Handed over to the next activity instance in onCreate
        @JvmField
        var pendingParams: WebActivityConfig? = null

        // Target of a pending new-window request, filled in onWebViewReady
        @JvmField
        var pendingTransport: PendingTransport? = null

        /**
         * The config is stored before startActivity so the new instance's onCreate can find it; a
         * second launch before that onCreate overwrites the first.
         */
        @JvmStatic
        fun launch(context: Context, title: String?, url: String) {
            val config = WebActivityConfig(title, url)
            pendingParams = config
            context.startActivity(config.onBuildIntent(context))
        }

        /**
         * Stores the caller's config as the hand-off and starts the intent that the config builds.
         */
        @JvmStatic
        fun launchWithParams(context: Context, config: WebActivityConfig) {
            pendingParams = config
            context.startActivity(config.onBuildIntent(context))
        }

        /**
         * Alias of launch; open below is another.
         */
        @JvmStatic
        fun start(context: Context, title: String?, url: String) = launch(context, title, url)

        /**
         * Alias of launchWithParams; openWithParams below is another.
         */
        @JvmStatic
        fun start(context: Context, config: WebActivityConfig) = launchWithParams(context, config)

        @JvmStatic
        fun open(context: Context, title: String?, url: String) = launch(context, title, url)

        @JvmStatic
        fun openWithParams(context: Context, config: WebActivityConfig) = launchWithParams(context, config)
    }

    /**
     * Marker type for pendingTransport; onWebViewReady casts any stored value to
     * CommentRefreshCallback and reads its target as a Message.
     */
    interface PendingTransport
}
