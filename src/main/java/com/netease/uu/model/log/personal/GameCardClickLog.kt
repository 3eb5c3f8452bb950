/*
 * Logs a game-card click with the game name, its source screen and whether the card was expanded.
 */
package com.netease.uu.model.log.personal

import com.netease.uu.model.log.OthersLogKt

class GameCardClickLog(name: String, from: String, expand: Boolean) : OthersLogKt(
    "GAME_CARD_CLICK",
    "name" to name,
    "from" to from,
    "expand" to expand
) {

    companion object {
        @JvmStatic
        fun my(name: String, expand: Boolean) = GameCardClickLog(name, "my", expand)
        fun gameList(name: String, expand: Boolean) = GameCardClickLog(name, "game_list", expand)
    }
}
