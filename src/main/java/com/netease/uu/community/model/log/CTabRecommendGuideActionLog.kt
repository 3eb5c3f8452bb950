/*
 * Builds a CTAB_RECOMMEND_GUIDE_ACTION log record in which type 0 becomes from "main_tab" and any
 * other type "sub_tab"; the companion factories choose the action.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabRecommendGuideActionLog(type: Int, action: String, communityIds: String) :
    OthersLogKt("CTAB_RECOMMEND_GUIDE_ACTION", "from" to if (type == 0) "main_tab" else "sub_tab", "action" to action, "list" to communityIds) {
    companion object {
        /**
         * A null list logs an empty string; otherwise IDs are joined with ", ", e.g. [a, b] gives
         * "a, b".
         */
        fun followRecommend(type: Int, communityIds: List<String>? = null) =
            CTabRecommendGuideActionLog(type, "confirm", communityIds?.joinToString() ?: "")

        fun closeRecommend(type: Int) =
            CTabRecommendGuideActionLog(type, "close", "")
    }
}
