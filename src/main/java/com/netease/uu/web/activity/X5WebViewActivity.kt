package com.netease.uu.web.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.net.http.SslError as AndroidSslError
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.community.handlers.PageStateObserver
import app.eventlog.FeedbackLogger
import app.image.appContext
import app.web.CustomWebChromeClient
import app.web.CustomWebViewClient
import app.web.ExitConfirmDialog
import app.web.RetryLoadAction
import com.netease.uu.activity.DownloadX5KernelActivity
import com.netease.uu.common.databinding.ActivityWebviewX5Binding
import com.netease.uu.core.UUActivity
import com.netease.uu.web.viewmodel.X5ViewModel
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.sdk.QbSdk
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * A web page shown in Tencent's X5 WebView (the PUBG outfit tool). Pages open here once the X5
 * kernel is usable; before that the kernel download screen comes first and opens the page when
 * the download finished.
 */
class X5WebViewActivity : UUActivity() {

    lateinit var binding: ActivityWebviewX5Binding

    @JvmField
    var viewModel: X5ViewModel? = null

    @JvmField
    var progressAnimator: Animator? = null

    // The page's own URL: only its load errors show the failure page.
    @JvmField
    var pageUrl: String? = null

    // Name the page's screenshots are saved and shared under: the id the link carried.
    @JvmField
    var fileName: String? = null

    // Callback id of a share the page asked for, answered after the screenshot.
    @JvmField
    var shareCallbackId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebviewX5Binding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val viewModel = ViewModelProvider(this)[X5ViewModel::class.java]
        this.viewModel = viewModel

        pageUrl = intent.getStringExtra("url")
        fileName = intent.getStringExtra("id")
        if (pageUrl.isNullOrEmpty()) {
            finish()
            return
        }
        binding.webviewX5.settings.javaScriptEnabled = true
        binding.webviewX5.settings.domStorageEnabled = true
        binding.webviewX5.webViewClient = CustomWebViewClient(this)
        binding.webviewX5.webChromeClient = CustomWebChromeClient(this)
        binding.loadingFailedLayout.root.setOnClickListener { RetryLoadAction(this).invoke(it) }
        viewModel.liveData.observe(this, PageStateObserver(this, 4))
        setLoadingFailed(this, false)
        binding.webviewX5.loadUrl(pageUrl)
    }

    // Back steps through the page's history; leaving the tool asks first.
    override fun onBackPressed() {
        val webView = binding.webviewX5
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            ExitConfirmDialog(this).invoke(binding.root)
        }
    }

    override fun onDestroy() {
        if (this::binding.isInitialized) {
            binding.webviewX5.destroy()
        }
        super.onDestroy()
    }

    companion object {
        // The X5 environment could not be set up in this process.
        @JvmField
        var isInitFail = false

        // The X5 environment was set up again after a failure.
        @JvmField
        var isInitReload = false

        // The X5 kernel (not the system WebView) renders pages.
        @JvmField
        var x5Loaded = false

        // A downloaded X5 kernel was installed.
        @JvmField
        var x5Installed = false

        @JvmField
        val launcher: Companion = this

        val x5LoadedLiveData = MutableLiveData<Boolean>()

        // Kernel download progress in percent; -1 when the download failed.
        val progressLiveData = MutableLiveData<Int>()

        val downloadProgress: LiveData<Int>
            get() = progressLiveData

        // true once the kernel is usable (installed or loaded), false when the download failed.
        val downloadFinishMsg: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
            addSource(progressLiveData) {
                when (it) {
                    100 -> value = true
                    -1 -> value = false
                }
            }
            addSource(x5LoadedLiveData) {
                if (it == true) value = true
            }
        }

        fun initX5() {
            val context = appContext
            try {
                QbSdk.setTbsListener(X5KernelListener(context))
                QbSdk.initX5Environment(context, X5PreInitListener())
                if (isInitFail) {
                    isInitReload = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                isInitFail = true
                FeedbackLogger.getInstance().logInfo("WEBVIEW", "init x5 environment failed: ${e.message}")
            }
        }

        // Opens the page now when the X5 kernel is usable, else the kernel download screen,
        // which opens it once the kernel is there.
        @JvmStatic
        fun checkX5CoreAndStart(context: Context, url: String, id: String?) {
            if (x5Loaded || x5Installed) {
                start(context, url, id)
            } else {
                context.startActivity(
                    Intent(context, DownloadX5KernelActivity::class.java)
                        .putExtra("url", url)
                        .putExtra("id", id)
                )
            }
        }

        fun launch(context: Context, url: String, id: String?) = checkX5CoreAndStart(context, url, id)

        @JvmStatic
        fun start(context: Context, url: String, id: String?) {
            context.startActivity(
                Intent(context, X5WebViewActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("id", id)
            )
        }

        // The failure page replaces the web view while failed is true.
        @JvmStatic
        fun setLoadingFailed(activity: X5WebViewActivity, failed: Boolean) {
            val binding = activity.binding
            binding.errorContainer.visibility = if (failed) View.VISIBLE else View.GONE
            binding.loadingFailedLayout.root.visibility = if (failed) View.VISIBLE else View.GONE
            binding.webviewX5.visibility = if (failed) View.INVISIBLE else View.VISIBLE
        }

        // An untrusted certificate is accepted only when the app's own root certificate
        // (assets/ca_root.crt) signed it and it is in date; any other SSL error is refused.
        @JvmStatic
        fun handleSslError(activity: X5WebViewActivity, context: Context, error: SslError): Boolean {
            if (error.primaryError != AndroidSslError.SSL_UNTRUSTED ||
                error.hasError(AndroidSslError.SSL_IDMISMATCH) ||
                error.hasError(AndroidSslError.SSL_EXPIRED) ||
                error.hasError(AndroidSslError.SSL_NOTYETVALID)
            ) {
                return false
            }
            return try {
                context.assets.open("ca_root.crt").use {
                    val ca = CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
                    val certificate = error.certificate?.x509Certificate ?: return false
                    certificate.checkValidity()
                    certificate.verify(ca.publicKey)
                    true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
