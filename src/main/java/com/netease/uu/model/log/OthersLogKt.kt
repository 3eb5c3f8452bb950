package com.netease.uu.model.log

import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.netease.nimlib.j_2

/**
 * Every subclass is sent as "OTHERS"; its real type goes in the "type" field.
 */
open class OthersLogKt(
    type: String,
    vararg pairs: Pair<String, Any>?
) :
    BaseLog(
        type = "OTHERS",
        value = j_2.a("type", type).apply {
            pairs.forEach { pair ->
                pair?.let {
                    // Other value types, such as lists, are dropped silently. A repeated key keeps
                    // the later value.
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
