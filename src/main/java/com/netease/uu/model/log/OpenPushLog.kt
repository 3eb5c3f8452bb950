/*
 * Builds an OPEN_PUSH log whose payload holds the opened uri and an optional source tag. The
 * fixed-tag factories and custom all go through the primary constructor, which delegates payload
 * construction to makeValue.
 */
package com.netease.uu.model.log

import com.google.gson.JsonObject
import app.common.base.json.Strings

class OpenPushLog @JvmOverloads constructor(uri: String, from: String? = null) :
    BaseLog(
        "OPEN_PUSH",
        makeValue(uri, from)
    ) {
    companion object {
        @JvmStatic
        fun fromReply(uri: String): OpenPushLog {
            return OpenPushLog(uri, "PUSH_REPLY")
        }

        @JvmStatic
        fun fromLike(uri: String): OpenPushLog {
            return OpenPushLog(uri, "PUSH_LIKE")
        }

        @JvmStatic
        fun fromFavorite(uri: String): OpenPushLog {
            return OpenPushLog(uri, "PUSH_FAVORITE")
        }

        @JvmStatic
        fun fromPost(uri: String): OpenPushLog {
            return OpenPushLog(uri, "PUSH_POST")
        }

        /**
         * Takes any caller-chosen tag; the non-null from parameter means the from key is always
         * written.
         */
        @JvmStatic
        fun custom(uri: String, from: String): OpenPushLog {
            return OpenPushLog(uri, from)
        }

        /**
         * Starts from the object Strings.jsonObjectOf builds for uri, then adds from only when it
         * is non-null.
         */
        private fun makeValue(
            uri: String,
            from: String? = null
        ): JsonObject {
            val logValue = Strings.jsonObjectOf("uri", uri)
            if (from != null) {
                logValue.addProperty("from", from)
            }
            return logValue
        }
    }
}
