/*
 * Suspends for three seconds, then asks the activity to show its restart dialog.
 */
package app.ui.handlers

import com.netease.uu.activity.DownloadX5KernelActivity
import kotlinx.coroutines.delay

class DownloadX5RefreshJob(private val activity: DownloadX5KernelActivity) {
    suspend fun run() {
        delay(3000L)
        activity.showRestartDialog()
    }
}
