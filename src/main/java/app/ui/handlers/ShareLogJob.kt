/*
 * Builds the log export on the IO dispatcher through LogExportCoroutine. It shares the resulting
 * file as a zip with an ACTION_SEND intent, or shows a failure toast when no file comes back.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import java.io.File
import androidx.core.content.FileProvider
import com.netease.uu.activity.LogExportActivity
import com.netease.uu.widget.UUToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.IntentUtil

class ShareLogJob(private val activity: LogExportActivity, private val view: View) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            LogExportCoroutine(activity, null).invokeSuspend(Unit) as File?
        }?.let {
            val context = view.context
            // The authority, package name plus ".provider", must match a FileProvider declared for
            // the app, or this call throws.
            val uriForFile = FileProvider.getUriForFile(context,
                context.packageName + ".provider", it)
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
            intent.type = "application/zip"
            // Lets the receiving app read the content URI without holding storage access.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            IntentUtil.startActivitySafely(context, intent)
        } ?: UUToast.display("反馈日志导出失败！")
    }
}
