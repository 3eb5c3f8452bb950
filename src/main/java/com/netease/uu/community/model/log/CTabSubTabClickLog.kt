/*
 * Records a CTAB_SUBTAB_CLICK event with a free-form source; the factories supply the fixed values
 * for the recommend and followed sub-tabs.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabSubTabClickLog(from: String) :
    OthersLogKt("CTAB_SUBTAB_CLICK", "from" to from) {

    companion object {
        fun showRecommendTab() = CTabSubTabClickLog("recommend_tab")

        fun showFollowedTab() = CTabSubTabClickLog("followed_tab")
    }
}
