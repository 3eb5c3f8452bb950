/*
 * Builds the RESTART_APP_FOR_X5_DIALOG_BUTTON_CLICK event, whose integer "action" field is 0 from
 * cancel() and 1 from restart().
 */
package com.netease.uu.model.log.x5

import com.netease.uu.model.log.OthersLogKt

class RestartAppForX5DialogButtonClickLog(action: Int) : OthersLogKt(
    "RESTART_APP_FOR_X5_DIALOG_BUTTON_CLICK",
    Pair("action", action)
) {

    companion object {

        fun cancel() = RestartAppForX5DialogButtonClickLog(0)

        fun restart() = RestartAppForX5DialogButtonClickLog(1)
    }
}
