/*
 * Logs that the hint of one item was hidden, keyed by the item's authName() string under name.
 */
package com.netease.uu.model.log.effect

import com.google.gson.JsonObject
import com.netease.uu.model.BoostAuthName
import com.netease.uu.model.log.OthersLog

class BoostAuthItemHideHintLog(boostAuthName: BoostAuthName) :
    OthersLog(
        "BOOST_AUTH_ITEM_HIDE_HINT", JsonObject().apply {
            addProperty("name", boostAuthName.authName())
        }
    )
