/*
 * Logs a user-center tab click by tab name; the companion factories turn a moment tab index or the
 * collection tab into that name.
 */
package com.netease.uu.model.log.personal

import com.netease.uu.model.log.OthersLogKt

class UserCenterTabClickLog(tab: String) : OthersLogKt(
    "USER_CENTER_TAB_CLICK",
    "tab" to tab
) {

    companion object {
        @JvmStatic
        fun momentTab(tab: Int) = when (tab) {
            0 -> UserCenterTabClickLog("PUBLISH")
            1 -> UserCenterTabClickLog("INTERACTION")
            2 -> UserCenterTabClickLog("LIKE")
            else -> UserCenterTabClickLog("MOMENT")
        }

        @JvmStatic
        fun collectionTab() = UserCenterTabClickLog("FAVORITE")
    }
}
