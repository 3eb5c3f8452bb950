/*
 * Logs a follow or fans tab click together with whether the profile is the user's own.
 */
package com.netease.uu.model.log.personal

import com.netease.uu.fragment.MyFragment
import com.netease.uu.model.log.OthersLogKt

class AccountFriendTabClickLog(tab: String, type: MyFragment.ProfileMode) : OthersLogKt(
    "ACCOUNT_FRIEND_TAB_CLICK",
    "tab" to tab,
    "identity" to if (type == MyFragment.ProfileMode.PERSONAL) "PERSONAL" else "VISITOR"
) {

    companion object {
        fun followTab(type: MyFragment.ProfileMode) = AccountFriendTabClickLog("FOLLOW", type)
        fun fansTab(type: MyFragment.ProfileMode) = AccountFriendTabClickLog("FANS", type)
    }
}
