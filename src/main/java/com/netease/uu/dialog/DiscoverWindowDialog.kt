/*
 * Shows a discover-page operation window and reports its display, click and close events to the
 * event logger, each only when the window's id is non-null. The content view is inflated lazily on
 * the first getContentHolder call and then cached, so later calls reuse the same holder and
 * binding.
 */
package com.netease.uu.dialog

import android.view.LayoutInflater
import com.netease.sj.R
import com.netease.uu.model.log.discover.ClickDiscoverWindowLog
import com.netease.uu.model.log.discover.CloseDiscoverWindowLog
import com.netease.uu.model.log.discover.DiscoverWindowDisplayLog
import lib.shared.base.common.model.DebugInfoSerializer
import app.eventlog.EventLogger as BoostLogger
import app.eventlog.FeedbackLogger as DebugLogger2
import com.netease.uu.common.databinding.DialogDiscoverWindowBinding

class DiscoverWindowDialog protected constructor() : OperationWindowDialog(null, null) {
    private var contentHolder: OperationWindowDialog.ContentHolder? = null

    override fun getContentHolder(): OperationWindowDialog.ContentHolder {
        return if (this.contentHolder != null) {
            this.contentHolder!!
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_discover_window, null, false)
            val binding = DialogDiscoverWindowBinding.bind(view)
            val contentHolder = DiscoverWindowViewHolder(binding)
            this.contentHolder = contentHolder
            contentHolder
        }
    }

    override fun onClose() {
        operationWindow.id?.let {
            BoostLogger.Holder.INSTANCE.sendLog(CloseDiscoverWindowLog(it))
        }
    }

    override fun onWindowClick() {
        operationWindow.id?.let {
            BoostLogger.Holder.INSTANCE.sendLog(ClickDiscoverWindowLog(it))
        }
    }

    override fun show() {
        super.show()
        // This debug line is written on every show, even when the id is null, and the display log
        // also carries the whole window serialized as debug info.
        DebugLogger2.Holder.INSTANCE.log("UI", "发现页运营弹窗显示：" + operationWindow.id)
        operationWindow.id?.let {
            val log = DiscoverWindowDisplayLog(it)
            log.debugInfo = (DebugInfoSerializer().serialize(operationWindow))
            BoostLogger.Holder.INSTANCE.sendLog(log)
        }
    }
}
