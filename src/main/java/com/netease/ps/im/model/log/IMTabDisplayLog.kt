/*
 * Builds an IM_TAB_DISPLAY log with the login state stored as a boolean logged property.
 */
package com.netease.ps.im.model.log

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class IMTabDisplayLog(logged: Boolean) : OthersLog(
    "IM_TAB_DISPLAY",
    JsonObject().apply {
        addProperty("logged", logged)
    }
)
