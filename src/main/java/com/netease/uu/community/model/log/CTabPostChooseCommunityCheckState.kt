/*
 * Logs a community check-state change with the coid and a numeric state. cancel sends 0 and select
 * sends 1.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabPostChooseCommunityCheckState(
    coid: String, state: Int
) : OthersLogKt(
    "CTAB_POST_CHOOSE_COMMUNITY_CHECK_STATE", Pair("coid", coid), Pair("state", state)
) {
    companion object {
        fun cancel(coid: String) =
            CTabPostChooseCommunityCheckState(coid, 0)

        fun select(coid: String) =
            CTabPostChooseCommunityCheckState(coid, 1)
    }
}
