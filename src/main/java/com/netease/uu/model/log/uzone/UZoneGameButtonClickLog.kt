/*
 * Logs a U_ZONE_GAME_BUTTON_CLICK event with a JSON payload of game id, scene and behaviour.
 */
package com.netease.uu.model.log.uzone

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class UZoneGameButtonClickLog(
    gid: String,
    @Scene scene: String,
    behaviour: String,
) : OthersLog(
    "U_ZONE_GAME_BUTTON_CLICK",
    JsonObject().apply {
        addProperty("gid", gid)
        addProperty("scene", scene)
        addProperty("behaviour", behaviour)
    }
) {
    // Scene lists two scene values; behaviour has no such annotation and takes any string.
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Scene {
        companion object {
            var U_ZONE_DISPLAY_LIST = "u_zone_display_list"
            var U_ZONE_DETAIL = "u_zone_detail"
        }
    }
}
