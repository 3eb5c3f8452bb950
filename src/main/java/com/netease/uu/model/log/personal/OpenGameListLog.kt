/*
 * Logs opening the game list, marking the viewer as PERSONAL only for ProfileMode.PERSONAL and
 * VISITOR otherwise.
 */
package com.netease.uu.model.log.personal

import com.netease.uu.fragment.MyFragment
import com.netease.uu.model.log.OthersLogKt

class OpenGameListLog(type: MyFragment.ProfileMode) : OthersLogKt(
    "OPEN_GAME_LIST",
    "identity" to if (type == MyFragment.ProfileMode.PERSONAL) "PERSONAL" else "VISITOR"
)
