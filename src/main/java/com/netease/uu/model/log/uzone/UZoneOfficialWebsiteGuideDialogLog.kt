/*
 * Logs the U_ZONE_OFFICIAL_WEBSITE_GUIDE_DIALOG event with a channel and a behaviour string.
 */
package com.netease.uu.model.log.uzone

import com.netease.uu.core.UUBuildConfig as ChannelConfig
import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class UZoneOfficialWebsiteGuideDialogLog(
    @Behaviour behaviour: String,
) : OthersLog(
    "U_ZONE_OFFICIAL_WEBSITE_GUIDE_DIALOG",
    JsonObject().apply {
        /**
         * The channel is read from the build config rather than passed by the caller.
         */
        addProperty("channel", ChannelConfig.CHANNEL)
        addProperty("behaviour", behaviour)
    }
) {

    // Marks the behaviour parameter and lists cancel, update and display as its values.
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Behaviour {
        companion object {
            var CANCEL = "cancel"
            var UPDATE = "update"
            var DISPLAY = "display"
        }
    }
}
