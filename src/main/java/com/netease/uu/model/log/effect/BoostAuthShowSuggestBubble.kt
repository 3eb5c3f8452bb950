/*
 * Logs that a suggestion bubble appeared, with bubble_type warning or normal from the flag and the
 * caller's reason string.
 */
package com.netease.uu.model.log.effect

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class BoostAuthShowSuggestBubble(isWarningBubble: Boolean, reason: String) :
    OthersLog(
        "BOOST_AUTH_SHOW_SUGGEST_BUBBLE", JsonObject().apply {
            addProperty("bubble_type", if (isWarningBubble) "warning" else "normal")
            addProperty("reason", reason)
        }
    )
