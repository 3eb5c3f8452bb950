/*
 * Logs opening the full followed-users list, with only its type.
 */
package com.netease.uu.model.log

class ViewAllFollowedUserLog : OthersLogKt(
    type = "VIEW_ALL_FOLLOWED_USERS"
)
