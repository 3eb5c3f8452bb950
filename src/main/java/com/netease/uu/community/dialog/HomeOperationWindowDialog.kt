/*
 * Shows an operation window dialog with the community layout and writes show, click and close
 * events to the event log, keyed by the operation id. The view binder is built lazily and cached,
 * and showing goes ahead only while the owning activity is judged valid.
 */
package com.netease.uu.community.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.community.log.CommunityOperationWindowLog
import app.eventlog.EventLogger
import app.eventlog.FeedbackLogger
import com.netease.sj.R
import com.netease.uu.common.databinding.DialogCommunityOperationWindowBinding
import com.netease.uu.dialog.OperationWindowDialog
import com.netease.uu.model.response.OperationWindowResponse
import util.DialogUtil

class HomeOperationWindowDialog(context: Context?, operationRsp: OperationWindowResponse)
    : OperationWindowDialog(context, operationRsp) {

    private var views: Views? = null

    /**
     * The layout is inflated and bound only on the first call; later calls return the same Views,
     * so every caller works on one set of view instances.
     */
    override fun getViews(): OperationWindowDialog.ViewBinder {
        var views = this.views
        if (views == null) {
            views = Views(DialogCommunityOperationWindowBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.dialog_community_operation_window, null, false)))
            this.views = views
        }
        return views
    }

    override fun show() {
        if (DialogUtil.isActivityValid(this)) {
            super.show()
            FeedbackLogger.Holder.instance.logInfo("", "${operation.id}")
            // The event is logged only for a non-null id, while the feedback line above writes the
            // id's string form even when it is null.
            operation.id?.let {
                EventLogger.logEvent(CommunityOperationWindowLog(it, "show"))
            }
        }
    }

    override fun getRootView() {
        operation.id?.let {
            EventLogger.logEvent(CommunityOperationWindowLog(it, "click"))
        }
    }

    override fun getImageView() {
        operation.id?.let {
            EventLogger.logEvent(CommunityOperationWindowLog(it, "close"))
        }
    }

    class Views(private val binding: DialogCommunityOperationWindowBinding)
        : OperationWindowDialog.ViewBinder {
        override val closeButton: View
            get() = binding.close
        override val imageView: ImageView
            get() = binding.img
        override val rootView: View
            get() = binding.root
    }
}
