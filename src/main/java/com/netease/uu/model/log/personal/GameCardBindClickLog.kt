package com.netease.uu.model.log.personal

import com.netease.uu.model.log.OthersLogKt

/**
 * The card name is logged as given, without any checks.
 */
class GameCardBindClickLog(name: String) : OthersLogKt(
    "GAME_CARD_BIND_CLICK",
    "name" to name
)
