/*
 * Logs a follow-button click with the follow state and the screen it came from; the companion
 * factories each fix one from value, so callers pass only the state.
 */
package com.netease.uu.model.log.personal

import com.netease.uu.model.log.OthersLogKt

class AccountFollowButtonClickLog(followed: Boolean, from: String) : OthersLogKt(
    "ACCOUNT_FOLLOW_BUTTON_CLICK",
    "follow" to followed,
    "from" to from
) {

    companion object {
        @JvmStatic
        fun my(followed: Boolean) = AccountFollowButtonClickLog(followed, "USER_CENTER")
        fun followList(followed: Boolean) = AccountFollowButtonClickLog(followed, "FOLLOW")
        fun fansList(followed: Boolean) = AccountFollowButtonClickLog(followed, "FANS")
        fun search(followed: Boolean) = AccountFollowButtonClickLog(followed, "SEARCH")
    }
}
