/*
 * Typed wrappers over Gson addProperty, used to build log payloads; each puts or replaces one
 * primitive property under its key.
 */
package com.netease.uu.model.log

import com.google.gson.JsonObject

internal fun JsonObject.putString(key: String, value: String) {
    addProperty(key, value)
}

internal fun JsonObject.putLong(key: String, value: Long) {
    addProperty(key, value)
}

internal fun JsonObject.putBoolean(key: String, value: Boolean) {
    addProperty(key, value)
}
