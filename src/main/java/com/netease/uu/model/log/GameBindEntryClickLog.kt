/*
 * Logs a click on the game-bind entry, with its source tag given by one of two factories.
 */
package com.netease.uu.model.log

class GameBindEntryClickLog(from: String) :
    OthersLogKt(
        type = "GAME_BIND_ENTRY_CLICK",
        "from" to from
    ) {
    companion object {
        fun list(): GameBindEntryClickLog {
            return GameBindEntryClickLog("list")
        }

        fun setting(): GameBindEntryClickLog {
            return GameBindEntryClickLog("setting")
        }
    }
}
