/*
 * Records which way an arrow was clicked as a BOOST_AUTH_CLICK_ARROW event with one state field;
 * the companion helpers build the event and pass it straight to the shared logger.
 */
package com.netease.uu.model.log.effect

import app.eventlog.EventLogger as BoostLogger
import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class BoostAuthClickArrowLog(state: String) :
    OthersLog(
        "BOOST_AUTH_CLICK_ARROW", JsonObject().apply {
            addProperty("state", state)
        }
    ) {

    companion object {
        fun collapsedClick() {
            BoostLogger.Holder.INSTANCE.log(BoostAuthClickArrowLog("collapsed"))
        }

        fun expandedClick() {
            BoostLogger.Holder.INSTANCE.log(BoostAuthClickArrowLog("expanded"))
        }
    }
}
