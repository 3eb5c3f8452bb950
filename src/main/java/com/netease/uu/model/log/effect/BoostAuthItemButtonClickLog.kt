/*
 * Logs a button click on one item, storing the result of the item's authName() under the name key.
 */
package com.netease.uu.model.log.effect

import com.google.gson.JsonObject
import com.netease.uu.model.BoostAuthName
import com.netease.uu.model.log.OthersLog

class BoostAuthItemButtonClickLog(boostAuthName: BoostAuthName) :
    OthersLog(
        "BOOST_AUTH_ITEM_BUTTON_CLICK", JsonObject().apply {
            addProperty("name", boostAuthName.authName())
        }
    )
