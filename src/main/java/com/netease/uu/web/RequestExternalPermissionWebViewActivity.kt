/*
 * Web view screen that logs a start event for the "scene" extra when it opens, then handles the
 * result of the document tree picker under request code 12345. If the returned tree is exactly
 * StorageUtils.androidDataUri, it takes persistable read and write access and closes. Any other
 * tree opens an error dialog whose retry button starts the picker again with that directory
 * preselected. A non-OK result or missing data logs a failure. Each event is logged only when
 * scene is non-null. Other request codes go to WebViewActivity.
 */
package com.netease.uu.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.documentfile.provider.DocumentFile
import base.common.app.listener.PathErrorCancelListener
import base.common.app.listener.PathErrorDialogListener
import app.eventlog.FeedbackLogger as AppLogger
import app.eventlog.EventLogger
import app.imgroup.StorageUtils
import listener.ViewClickListener
import com.netease.ps.framework.utils.VersionUtils
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.common.R
import com.netease.uu.dialog.UUAlertDialog
import com.netease.uu.model.log.permission.Android11ExternalPermissionErrorDialogRetry
import com.netease.uu.model.log.permission.Android11ExternalPermissionFailed
import com.netease.uu.model.log.permission.Android11ExternalPermissionGoSetting
import com.netease.uu.model.log.permission.Android11ExternalPermissionStart
import com.netease.uu.model.log.permission.Android11ExternalPermissionSuccess

class RequestExternalPermissionWebViewActivity : WebViewActivity() {

    /**
     * Set from the intent in onCreate; while it is null, no permission events are logged.
     */
    var scene: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        scene = intent.getStringExtra("scene")
        scene?.let { s ->
            Android11ExternalPermissionStart(s).also {
                EventLogger.Holder.INSTANCE.log(it)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This must match the request code used when the picker is started again below, or retries
        // would fall through to the superclass.
        if (requestCode == 12345) {
            // A cancelled picker and an OK result without a URI are both treated as failure.
            if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                scene?.let { s ->
                    Android11ExternalPermissionSuccess(s).also {
                        EventLogger.Holder.INSTANCE.log(it)
                    }
                }
                // The success event above is logged for any returned tree, before this check, so a
                // wrong directory logs success and then the error dialog.
                if (data.data == StorageUtils.androidDataUri) {
                    AppLogger.Holder.INSTANCE.info("APK", "Android 11外置存储授权成功: ${data.data.toString()}")
                    // Taking persistable permission keeps access to the tree after the app
                    // restarts, not only for this session.
                    contentResolver.takePersistableUriPermission(data.data!!, Intent.FLAG_GRANT_READ_URI_PERMISSION
                            or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    // The screen closes only when the expected directory was granted.
                    finish()
                } else {
                    AppLogger.Holder.INSTANCE.error("WEBVIEW", "Android 11外置存储授权目录选择错误: ${data.data.toString()}")
                    UUAlertDialog(this).apply {
                        setMessage(R.string.external_android_dir_request_path_error)
                        setPositiveButton(R.string.try_again, object : ViewClickListener() {
                            override fun onViewClick(view: View) {
                                scene?.let { s ->
                                    Android11ExternalPermissionErrorDialogRetry(s).also {
                                        EventLogger.Holder.INSTANCE.log(it)
                                    }
                                }
                                val activity = this@RequestExternalPermissionWebViewActivity
                                // Below Android 11 the retry button only logs the retry event and
                                // opens nothing.
                                if (VersionUtils.isAndroid11OrAbove()) {
                                    // Reopen the tree picker with the expected directory preselected
                                    val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                                    val file = DocumentFile.fromTreeUri(activity, StorageUtils.androidDataUri)
                                    // If fromTreeUri returns null, the extra is null and the
                                    // picker opens with no preselected directory.
                                    intent.putExtra("android.provider.extra.INITIAL_URI", file?.uri)
                                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                                    // This reuses 12345 so the result comes back to this method,
                                    // repeating until the right directory is picked or the user
                                    // gives up.
                                    activity.startActivityForResult(intent, 12345)
                                    activity.scene?.let { s ->
                                        Android11ExternalPermissionGoSetting(s).also {
                                            EventLogger.Holder.INSTANCE.log(it)
                                        }
                                    }
                                }
                            }
                        })
                        // The cancel button is given no click listener of its own.
                        setNegativeButton(R.string.cancel_install, null)
                        val dialogListener = PathErrorDialogListener(this@RequestExternalPermissionWebViewActivity)
                        // The contains check uses the listener's equals, which keeps the same
                        // listener from being added twice to onShowListeners.
                        if (!onShowListeners.contains(dialogListener)) {
                            onShowListeners.add(dialogListener)
                        }
                        setOnCancelListener(PathErrorCancelListener(this@RequestExternalPermissionWebViewActivity))
                    }.show()
                }
            } else {
                scene?.let { s ->
                    Android11ExternalPermissionFailed(s).also {
                        EventLogger.Holder.INSTANCE.log(it)
                    }
                }
            }
        } else {
            // Results for any other request code are left to WebViewActivity.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
