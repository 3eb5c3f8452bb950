/*
 * Builds the DOWNLOAD_X5_KERNEL_DIALOG_SHOW event, which carries no extra fields.
 */
package com.netease.uu.model.log.x5

import com.netease.uu.model.log.OthersLogKt

class DownloadX5KernelDialogShowLog : OthersLogKt("DOWNLOAD_X5_KERNEL_DIALOG_SHOW")
