/*
 * Builds the CLEAR_SEARCH_HISTORY_ALERT_BUTTON_CLICK event, whose two companion factories fix its
 * one "button" field to "cancel" or "confirm".
 */
package com.netease.uu.model.log.search

import com.netease.uu.model.log.OthersLogKt

class SearchHistoryAlertDialogActionLog(action: String) : OthersLogKt(
    "CLEAR_SEARCH_HISTORY_ALERT_BUTTON_CLICK",
    Pair("button", action)
) {

    companion object {

        fun cancel() = SearchHistoryAlertDialogActionLog("cancel")

        fun confirm() = SearchHistoryAlertDialogActionLog("confirm")
    }
}
