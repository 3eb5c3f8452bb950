/*
 * Log event tagged SHOW_AD_DIALOG, created with only its type name.
 */
package com.netease.uu.model.log.ad

import com.netease.uu.model.log.BaseLog

class ShowAdDialogLog : BaseLog("SHOW_AD_DIALOG")
