/*
 * Logs that an item's hint was shown; the payload's only field, name, comes from authName().
 */
package com.netease.uu.model.log.effect

import com.google.gson.JsonObject
import com.netease.uu.model.BoostAuthName
import com.netease.uu.model.log.OthersLog

class BoostAuthItemShowHintLog(boostAuthName: BoostAuthName) :
    OthersLog(
        "BOOST_AUTH_ITEM_SHOW_HINT", JsonObject().apply {
            addProperty("name", boostAuthName.authName())
        }
    )
