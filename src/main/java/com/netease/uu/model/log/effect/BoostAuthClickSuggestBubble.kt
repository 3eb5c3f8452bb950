/*
 * Logs a click on a suggestion bubble, mapping the boolean flag to bubble_type warning or normal.
 */
package com.netease.uu.model.log.effect

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class BoostAuthClickSuggestBubble(isWarningBubble: Boolean) :
    OthersLog(
        "BOOST_AUTH_CLICK_SUGGEST_BUBBLE", JsonObject().apply {
            addProperty("bubble_type", if (isWarningBubble) "warning" else "normal")
        }
    )
