/*
 * MOMENT_LIST_ITEM_STAY_DURATION log of an item's post_id, moment_id, coid and duration, kept as a
 * Long.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class MomentListItemStayDurationLog(
    postId: String,
    momentId: String,
    duration: Long,
    communityId: String
) : OthersLogKt(
    "MOMENT_LIST_ITEM_STAY_DURATION",
    "post_id" to postId,
    "moment_id" to momentId,
    "duration" to duration,
    "coid" to communityId
)
