/*
 * Logs entry to the user center, with the numeric location turned into a name.
 */
package com.netease.uu.model.log

class EnterUserCenterLog(location: Int) : OthersLogKt(
    type = "ENTER_USER_CENTER",
    "location" to locationName(location)
) {
    companion object {
        /**
         * Only 17 maps to "search"; every other location is logged as an empty string.
         */
        fun locationName(location: Int): String {
            return when (location) {
                17 -> "search"
                else -> ""
            }
        }
    }
}
