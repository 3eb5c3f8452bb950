/*
 * Logs that an item showed its success state, recording the item's authName() value under the name
 * key.
 */
package com.netease.uu.model.log.effect

import com.google.gson.JsonObject
import com.netease.uu.model.BoostAuthName
import com.netease.uu.model.log.OthersLog

class BoostAuthItemShowAuthSuccess(boostAuthName: BoostAuthName) :
    OthersLog(
        "BOOST_AUTH_ITEM_SHOW_AUTH_SUCCESS", JsonObject().apply {
            addProperty("name", boostAuthName.authName())
        }
    )
