/*
 * Base class for OTHERS-category logs that turns a type plus key-value pairs into one JSON payload
 * passed to BaseLog.
 */
package com.netease.uu.model.log

import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import app.common.base.json.Strings

/**
 * Pairs are applied in order after type, so a later pair with the same key, or the key "type",
 * replaces the earlier value.
 */
open class OthersLogKt(
    type: String,
    vararg pairs: Pair<String, Any?>?
) :
    BaseLog(
        "OTHERS",
        Strings.jsonObjectOf("type", type).apply {
            /**
             * Null pairs are skipped.
             */
            pairs.forEach { pair ->
                pair?.let {
                    // A value of any other kind, including a null value, is dropped silently
                    // rather than failing.
                    when (val value = it.second) {
                        is String -> addProperty(it.first, value)
                        is Number -> addProperty(it.first, value)
                        is Boolean -> addProperty(it.first, value)
                        is Char -> add(it.first, JsonPrimitive(value))
                        is JsonArray -> add(it.first, value)
                        else -> {}
                    }
                }
            }
        }
    )
