/*
 * Logs shown recommended users, with their ids joined as comma-space text.
 */
package com.netease.uu.model.log

class RecommendUsersPageShowLog(userIds: List<String>) :
    OthersLogKt(
        type = "RECOMMEND_USERS_PAGE_SHOW",
        "user_ids" to userIds.joinToString()
    )
