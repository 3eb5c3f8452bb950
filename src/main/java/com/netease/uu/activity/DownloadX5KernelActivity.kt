/*
 * Shows the prompts and progress for downloading the X5 web kernel. In onCreate it shows either a
 * restart prompt, when X5 setup failed and no reload was flagged, or a download prompt that also
 * allows the kernel download over mobile data. The download prompt path also watches the shared
 * progress and finish streams on X5WebViewActivity. Network changes and the fail dialog both lead
 * back to startOrResumeDownload, which reveals the progress panel. finish turns mobile-data
 * downloading off again, so every exit path undoes the flag set in onCreate.
 */
package com.netease.uu.activity

import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.netease.sj.R
import com.netease.uu.common.databinding.ActivityDownloadX5KernelBinding
import com.netease.uu.core.UUActivity
import com.netease.uu.dialog.UUAlertDialog
import com.netease.uu.model.log.x5.DownloadX5KernelDialogShowLog
import com.netease.uu.model.log.x5.DownloadX5KernelFailDialogButtonClickLog
import com.netease.uu.model.log.x5.DownloadX5KernelFailDialogShowLog
import com.netease.uu.model.log.x5.DownloadX5KernelLoadingShowLog
import com.netease.uu.model.log.x5.RestartAppForX5DialogButtonClickLog
import com.netease.uu.model.log.x5.RestartAppForX5DialogShowLog
import com.netease.uu.utils.setClickHandler
import com.netease.uu.web.activity.X5WebViewActivity
import com.netease.uu.widget.UUToast
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import app.event.MutableFlagEvent
import app.ui.handlers.DownloadProgressObserver
import app.ui.handlers.DownloadX5CancelClickListener
import app.ui.handlers.DownloadX5KernelLoadingCloseHandler
import app.ui.handlers.X5DownloadClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.ViewClickListener
import app.eventlog.EventLogger
import app.chat.MultiTaskObserver
import util.NetworkUtil

class DownloadX5KernelActivity : UUActivity() {

    lateinit var binding: ActivityDownloadX5KernelBinding
    @JvmField var failDialog: UUAlertDialog? = null
    /**
     * Stays null when onCreate takes the restart path, so the later uses go through safe calls.
     */
    var downloadDialog: UUAlertDialog? = null
    var restartDialog: UUAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDownloadX5KernelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // X5 环境初始化失败时提示重启应用
        if (X5WebViewActivity.isInitFail && !X5WebViewActivity.isInitReload) {
            showRestartDialog()
            // Returning here skips the download setup, so no observers are registered and the
            // mobile-data flag is never set.
            return
        }

        QbSdk.setDownloadWithoutWifi(true)
        val downloadDialog = UUAlertDialog(this)
        downloadDialog.setMessage(R.string.download_x5_kernel_dialog_message)
        // The download action sits on the negative button and cancel on the positive, the same
        // layout the fail and restart dialogs use.
        downloadDialog.setNegativeButton(R.string.download, X5DownloadClickListener(this))
        downloadDialog.setPositiveButton(R.string.cancel, DownloadX5CancelClickListener(this))
        downloadDialog.setCanceledOnTouchOutside(false)
        downloadDialog.show()
        EventLogger.Holder.instance.log(DownloadX5KernelDialogShowLog())
        this.downloadDialog = downloadDialog

        binding.iconImage.setClickHandler(DownloadX5KernelLoadingCloseHandler(this))
        // Both observers are bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        X5WebViewActivity.downloadProgress.observe(this, DownloadProgressObserver(this))
        X5WebViewActivity.downloadFinishMsg.observe(this, MultiTaskObserver(this, 1))
    }

    /**
     * Hides and resets the progress panel and closes the download prompt before showing the single
     * reusable fail dialog.
     */
    fun showLoadFailDialog() {
        setProgressVisible(false)
        binding.progressIndicator.progress = 0
        if (downloadDialog?.isShowing == true) downloadDialog?.dismiss()
        // A dialog that is already visible is left alone, so repeated failures neither stack
        // dialogs nor log the show event twice.
        if (failDialog?.isShowing == true) return

        if (failDialog == null) {
            val failDialog = UUAlertDialog(this)
            failDialog.setMessage(R.string.load_x5_kernel_fail)
            failDialog.setNegativeButton(R.string.download_again, object : ViewClickListener() {
                override fun onViewClick(view: View) {
                    EventLogger.Holder.instance.log(DownloadX5KernelFailDialogButtonClickLog.download())
                    // Retrying while offline shows a toast and closes the activity instead of
                    // starting a download that cannot run.
                    if (!NetworkUtil.isNetworkConnected(this@DownloadX5KernelActivity)) {
                        UUToast.display(R.string.network_unavailable_check)
                        finish()
                    } else {
                        startOrResumeDownload(this@DownloadX5KernelActivity)
                    }
                }
            })
            failDialog.setPositiveButton(R.string.cancel, object : ViewClickListener() {
                override fun onViewClick(view: View) {
                    EventLogger.Holder.instance.log(DownloadX5KernelFailDialogButtonClickLog.cancel())
                    finish()
                }
            })
            failDialog.setCanceledOnTouchOutside(false)

            this.failDialog = failDialog
        }
        // The show event is logged on every display, including reuse of the cached dialog.
        failDialog?.show()
        EventLogger.Holder.instance.log(DownloadX5KernelFailDialogShowLog())
    }

    fun setProgressVisible(show: Boolean) {
        // Logs only on the change from hidden to shown, so calling with true twice logs once.
        if (show && binding.contentLayout.visibility != View.VISIBLE)
                EventLogger.Holder.instance.log(DownloadX5KernelLoadingShowLog())

        if (!show) binding.progressIndicator.progress = 0
        binding.contentLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Runs on every exit (cancel buttons, offline retry), so the mobile-data permission set in
     * onCreate never outlives this screen.
     */
    override fun finish() {
        super.finish()
        QbSdk.setDownloadWithoutWifi(false)
    }

    /**
     * A null event or null value matches neither branch and does nothing.
     */
    override fun onNetworkStateChanged2(event: MutableFlagEvent?) {
        val isOnline = event?.value
        if (isOnline == true) {
            startOrResumeDownload(this)
        } else if (isOnline == false) {
            // Waits one second and checks again, so a brief drop does not show the fail dialog,
            // and a finishing or destroyed activity is skipped.
            lifecycleScope.launch {
                delay(1000)
                if (!isFinishing && !isDestroyed && !NetworkUtil.isNetworkConnected(this@DownloadX5KernelActivity)) {
                    showLoadFailDialog()
                }
            }
        }
    }

    // 屏蔽返回键
    override fun onBackPressed() {}

    companion object {
        @JvmStatic
        fun startOrResumeDownload(activity: DownloadX5KernelActivity) {
            if (TbsDownloader.isDownloading()) {
                TbsDownloader.resumeDownload()
            } else {
                TbsDownloader.startDownload(activity)
            }
            activity.setProgressVisible(true)
        }
    }

    fun showRestartDialog() {
        // Returns when a restart dialog is already up, or when the X5 state no longer calls for a
        // restart.
        if (restartDialog?.isShowing == true
                || !X5WebViewActivity.isInitFail
                    || X5WebViewActivity.isInitReload) return

        failDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        downloadDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // Closes the other dialogs and hides progress so the restart prompt is the only thing on
        // screen.
        binding.contentLayout.visibility = View.GONE

        val restartDialog = UUAlertDialog(this)
        restartDialog.setMessage(R.string.init_x5_environment_fail)
        restartDialog.setNegativeButton(R.string.restart, object : ViewClickListener() {
            override fun onViewClick(v: View) {
                // Runs on the IO dispatcher. The click line is written with writeLine before the
                // process is killed.
                lifecycleScope.launch(Dispatchers.IO) {
                    EventLogger.Holder.instance.writeLine(RestartAppForX5DialogButtonClickLog.restart().toString())
                    Process.killProcess(Process.myPid())
                }
            }
        })
        restartDialog.setPositiveButton(R.string.cancel, object : ViewClickListener() {
            override fun onViewClick(v: View) {
                EventLogger.Holder.instance.log(RestartAppForX5DialogButtonClickLog.cancel())
                finish()
            }
        })
        restartDialog.setCanceledOnTouchOutside(false)
        restartDialog.show()
        EventLogger.Holder.instance.log(RestartAppForX5DialogShowLog())
        // Keeping the reference lets the guard at the top of this method see an open dialog.
        this.restartDialog = restartDialog
    }
}
