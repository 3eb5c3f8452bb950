/*
 * MESSAGE_INTERACTIVE_CLICK log whose inline JSON holds the tab number; exceptions while filling
 * it are printed, not thrown.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class MessageInteractiveClickLog(tab: Int) : OthersLog("MESSAGE_INTERACTIVE_CLICK",
    JsonObject().apply {
        try {
            addProperty("tab", tab)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    })
