/*
 * Runs app startup setup once the launch agreement has been shown. initInProcess is the entry
 * point: it starts IM in any calling process, then, in the main process only, stores the origin
 * channel, calls the web jumper helper, runs logging, proxy, crash reporting and notification
 * setup, then main-only services such as the downloader, network monitor, sharing and the X5 web
 * view. Every step reads the application through applicationContext. UUBuildConfig.CHANNEL must be
 * set before this runs, or the lateinit read throws.
 */
package com.netease.uu.core

import android.app.Application
import android.os.Bundle
import com.netease.ps.framework.utils.DebugUtils
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.ps.network.http.ProxyServer
import com.netease.sj.initSentrySDK
import com.netease.sj.core.SJProxyHandler
import com.netease.sj.utils.CommunityRegisterWebJumperHelper
import com.netease.uu.activity.DebugActivity
import com.netease.uu.im.IMUtils
import com.netease.uu.logger.FeedbackLogger
import com.netease.uu.manager.ActivityLifecycleManager
import com.netease.uu.manager.NetProxyManager
import com.netease.uu.manager.UUBusinessManager
import com.netease.uu.utils.AppLaunchRecord
import com.netease.uu.utils.AppManager
import com.netease.uu.utils.context
import com.netease.uu.utils.isMainProcess
import com.netease.uu.utils.CrashCommonUtils
import com.netease.uu.utils.MainLandDeviceUtils
import com.netease.uu.utils.NativeUtils
import com.netease.uu.utils.NetworkStateMonitor
import com.netease.uu.utils.PrefUtils
import com.netease.uu.utils.UUUtils
import com.netease.uu.web.activity.X5WebViewActivity
import com.netease.uu.widget.UUToast
import com.android.volley.VolleyLog
import com.liulishuo.filedownloader.FileDownloader
import h.r.a.d_2
import app.share.ui.ShareConfig

object UUCoreConfig {
    /**
     * Throws ClassCastException if the shared context is not a UUApplication.
     */
    private val applicationContext get() = context as UUApplication

    /**
     * 不包括虚拟进程的初始化
     */
    private fun initExcludeVirtualProcess() {
        val context = applicationContext
        DebugUtils.setLogEnable(!UUUtils.isRelease())
        VolleyLog.DEBUG = false
        NetProxyManager.init(ProxyServer(), SJProxyHandler())
        AppLaunchRecord.getInstance().recordColdLauncherTime()
        NativeUtils.loadInnerSo()
        // On a downgrade, app data is cleared and the rest of this method is skipped: no Sentry,
        // boot log, exit reason or notification channels. The caller still runs
        // initOnlyMainProcess afterwards.
        if (PrefUtils.isVersionDowngradeHappening()) {
            DebugUtils.log("Version downgrade detected.")
            CrashCommonUtils.clearData(context)
            return
        }
        initSentryAndCrashCatcher()
        FeedbackLogger.getInstance().info(
            "BOOT",
            "UU社区启动, Channel: ${UUBuildConfig.CHANNEL}, Version: ${UUBuildConfig.VERSION_NAME}(${UUBuildConfig.VERSION_CODE})"
        )
        UUBusinessManager.logLastExitReason()
        UUBusinessManager.createBoostNotificationChannels()
        DebugUtils.log("before detect process")
    }

    private fun initInMainProcess() {
        // These steps run in a fixed order. DebugUtils logging is only switched on or off inside
        // initExcludeVirtualProcess, so log calls from the later steps follow that setting.
        initOriginChannel()
        initWebJumper()
        initExcludeVirtualProcess()
        initOnlyMainProcess()
        X5WebViewActivity.initX5()
    }

    /**
     * 只能够在主进程初始化的
     */
    private fun initOnlyMainProcess() {
        val context = applicationContext
        DebugUtils.log("main_process")
        // Each invalid-data message is logged as a DATA warning; only non-release builds also show
        // it as a toast.
        ValidateUtils.setRemoveInvalidListener {
            if (!UUUtils.isRelease()) {
                UUToast.display(it)
            }
            FeedbackLogger.getInstance().warn("DATA", it)
        }
        ActivityLifecycleManager.init()
        // The download library (splash videos, settings' cache clearing) needs the context first.
        FileDownloader.setup(context)

        NetworkStateMonitor.startMonitor(context)
        AppManager.getInstance().onCreate(context)
        initShare()

        // Any Exception from this library is printed and swallowed, so startup continues.
        try {
            MainLandDeviceUtils.initJLibrary(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        PrefUtils.resetDiscoverWindowDisplayOption()
        DebugActivity.trustAllCertificatesIfNeeded()
    }

    /**
     * 初始化渠道信息
     */
    private fun initOriginChannel() {
        // Saves the build channel only when none is stored, so the first stored channel is kept
        // across later launches.
        if (PrefUtils.getOriginChannel().isNullOrEmpty()) {
            PrefUtils.saveOriginChannel(UUBuildConfig.CHANNEL)
        }
    }

    private fun initSentryAndCrashCatcher() {
        initSentrySDK(context = applicationContext)

        UUBusinessManager.initCrashCatcher()
    }

    private fun initShare() {
        val applicationInfo = Bundle().apply {
            putString("WECHAT_APP_ID", "YOUR_WECHAT_APP_ID")
            putString("TENCENT_OPEN_ID", "YOUR_TENCENT_OPEN_ID")
            putString("WEIBO_APP_KEY", "")
            putString("WEIBO_REDIRECT_URL", "")
        }

        val application: Application = applicationContext
        ShareConfig.channelId = applicationInfo.getString("WECHAT_APP_ID")
        ShareConfig.sceneId = applicationInfo.getString("TENCENT_OPEN_ID")
        ShareConfig.sourceTag = applicationInfo.getString("WEIBO_APP_KEY")
        ShareConfig.platformTag = applicationInfo.getString("WEIBO_REDIRECT_URL")
        // Lifecycle callbacks are registered only when all four share values are non-null.
        if (ShareConfig.channelId != null && ShareConfig.sceneId != null && ShareConfig.sourceTag != null
            && ShareConfig.platformTag != null
        ) {
            ShareConfig.appContext = application.getApplicationContext()
            application.registerActivityLifecycleCallbacks(d_2())
        }
    }

    private fun initWebJumper() {
        CommunityRegisterWebJumperHelper.init()
    }

    fun initInProcess() {
        // Nothing here runs until the launch agreement has been shown. Once it has, IM starts in
        // any calling process and the rest runs only in the main process.
        if (isNeedConfig) {
            IMUtils.initIM()
            if (isMainProcess) {
                initInMainProcess()
            }
        }
    }

    val isNeedConfig
        get() = PrefUtils.haveDisplayedAgreementWhenLaunch()
}
