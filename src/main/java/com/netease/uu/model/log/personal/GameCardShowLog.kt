/*
 * Logs which game cards were shown, with the source screen and expanded state, packing the names
 * into one JsonArray field.
 */
package com.netease.uu.model.log.personal

import com.google.gson.JsonArray
import com.netease.uu.model.log.OthersLogKt

class GameCardShowLog(name: List<String>, from: String, expand: Boolean) : OthersLogKt(
    "GAME_CARD_SHOW",
    "name" to JsonArray().apply {
        /**
         * Names keep list order, e.g. ["A","B"] gives a two-entry array; an empty list yields an
         * empty array.
         */
        name.forEach { this.add(it) }
    },
    "from" to from,
    "expand" to expand
) {
    companion object {
        @JvmStatic
        fun my(name: List<String>, expand: Boolean) = GameCardShowLog(name, "my", expand)
        fun gameList(name: List<String>, expand: Boolean) = GameCardShowLog(name, "game_list", expand)
    }
}
