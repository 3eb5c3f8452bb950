/*
 * Logs a user-center visit with the caller's duration value and an identity of PERSONAL for
 * ProfileMode.PERSONAL, else VISITOR.
 */
package com.netease.uu.model.log.personal

import com.netease.uu.fragment.MyFragment
import com.netease.uu.model.log.OthersLogKt

class UserCenterShowLog(duration: Long, type: MyFragment.ProfileMode) : OthersLogKt(
    "USER_CENTER_SHOW",
    "duration" to duration,
    "identity" to if (type == MyFragment.ProfileMode.PERSONAL) "PERSONAL" else "VISITOR"
)
