/*
 * Builds the DOWNLOAD_X5_KERNEL_DIALOG_BUTTON_CLICK event with an integer "action" field, which
 * the factories set to 0 for cancel and 1 for download.
 */
package com.netease.uu.model.log.x5

import com.netease.uu.model.log.OthersLogKt

class DownloadX5KernelDialogButtonClickLog(action: Int) : OthersLogKt(
    "DOWNLOAD_X5_KERNEL_DIALOG_BUTTON_CLICK",
    Pair("action", action)
) {

    companion object {

        fun cancel() = DownloadX5KernelDialogButtonClickLog(0)

        fun download() = DownloadX5KernelDialogButtonClickLog(1)
    }
}
