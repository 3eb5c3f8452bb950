/*
 * Builds an APP_OPEN log whose payload records the channel, push state and, when known, the origin
 * channel.
 */
package com.netease.uu.model.log

import com.google.gson.JsonObject

class AppOpenLog(
    lastChannel: String?,
    isPushOpen: Boolean,
    pushPlatform: String?,
    originChannel: String?
) :
    BaseLog(
        "APP_OPEN",
        JsonObject().apply {
            /**
             * A null channel is written as the literal text "null", so the key is always present.
             */
            putString("last_channel", lastChannel ?: "null")
            putBoolean("push_enabled", isPushOpen)
            if (isPushOpen) {
                // push_platform appears only when push is enabled, falling back to a fixed default
                // when it is null.
                putString("push_platform", pushPlatform ?: "xiaomi")
            }
            if (originChannel != null) {
                // origin_channel is omitted entirely, not written as null.
                putString("origin_channel", originChannel)
            }
        }
    )
