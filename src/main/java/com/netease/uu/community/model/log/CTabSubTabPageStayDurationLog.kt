/*
 * Records how long a sub-tab page stayed open under CTAB_SUBTAB_PAGE_STAY_DURATION, pairing a tab
 * name with the given duration.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabSubTabPageStayDurationLog(from: String, duration: Long) :
    OthersLogKt("CTAB_SUBTAB_PAGE_STAY_DURATION", "from" to from, "duration" to duration) {
    companion object {
        fun recommend(duration: Long) = CTabSubTabPageStayDurationLog("recommend_tab", duration)

        fun followed(duration: Long) = CTabSubTabPageStayDurationLog("followed_tab", duration)

        /**
         * Zone tabs log the zone ID itself as the from value rather than a fixed tab name.
         */
        fun zoneTab(zoneId: String, duration: Long) = CTabSubTabPageStayDurationLog(zoneId, duration)
    }
}
