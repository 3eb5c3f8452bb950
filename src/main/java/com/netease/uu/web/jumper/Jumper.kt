/*
 * Reads a request made of a method name and a JSON data payload, and passes it to a handler
 * subclass. A caller builds a base Jumper with from, then passes it to a subclass's jump. That
 * copies method and data into the subclass, checks isValid, and only then calls the overridable
 * doJump for a Context or a WebViewFragment. The getParam helpers read named fields from data and
 * turn absent, JSON null or non-object input into null or a default.
 */
package com.netease.uu.web.jumper

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.network.Validatable
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.utils.uploadCatchedException
import com.netease.ps.framework.network.GsonHelper

open class Jumper : Validatable {

    @SerializedName("method")
    @Expose
    var method: String? = null

    @SerializedName("data")
    @Expose
    var data: JsonElement? = null

    private val supportMethodList = ArrayList<String>()

    /**
     * Returns null when the key is absent or holds JSON null. If jsonObj is not an object,
     * asJsonObject throws, the error is printed and reported, and null comes back. For example,
     * data {"a":null} gives null for "a", and data [1,2] gives null for any key.
     */
    private fun get(jsonObj: JsonElement, key: String?): JsonElement? {
        try {
            return if (jsonObj.asJsonObject.get(key) is JsonNull) {
                null
            } else jsonObj.asJsonObject.get(key)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            uploadCatchedException(e)
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
            uploadCatchedException(e)
        }

        return null
    }

    /**
     * Uses data!!, so it throws while data is null; jump's isValid check makes sure data is set
     * before doJump runs.
     */
    fun getParam(key: String): JsonObject? {
        return getParam(data!!, key)
    }

    fun getParamArray(json: JsonElement, key: String?): JsonArray? {
        val obj = get(json, key)
        return if (obj == null) {
            null
        } else obj.asJsonArray
    }

    fun getParamBoolean(key: String?): Boolean {
        val obj = get(data!!, key)
        return obj != null && obj !is JsonNull && obj.asBoolean
    }

    fun getParamInt(key: String?, defaultValue: Int = -1): Int {
        val obj = get(data!!, key)
        return obj?.asInt ?: defaultValue
    }

    fun getParamLong(key: String?): Long {
        val obj = get(data!!, key)
        return obj?.asLong ?: -1
    }

    fun getParamString(key: String?): String? {
        return getParamString(data!!, key)
    }

    private fun getParam(jsonObj: JsonElement, key: String?): JsonObject? {
        val obj = get(jsonObj, key)
        return if (obj == null) {
            null
        } else obj.asJsonObject
    }

    fun getParamString(json: JsonElement, key: String?): String? {
        val obj = get(json, key)
        return if (obj == null) {
            null
        } else obj.asString
    }

    open fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }

    /**
     * jump by a Context
     */
    fun jump(jumper: Jumper, context: Context): Boolean {
        // Copying first matters because isValid and every getParam call read this object's own
        // method and data, not the passed jumper's.
        transform(jumper)
        if (!isValid()) {
            return true
        }
        return doJump(context)
    }

    open fun doJump(context: Context): Boolean {
        return true
    }

    /**
     * jump by a WebViewFragment
     */
    fun jump(jumper: Jumper, fragment: WebViewFragment): Boolean {
        transform(jumper)
        if (!isValid()) {
            return true
        }
        return doJump(fragment)
    }

    open fun doJump(fragment: WebViewFragment): Boolean {
        return true
    }

    private fun transform(jumper: Jumper) {
        method = jumper.method
        data = jumper.data
    }

    /**
     * Uses the page's callback name when ValidateUtils accepts it, else funcName; an invalid
     * callback with "return_logout" gives "return_logout".
     */
    fun jsName(callback: String?, funcName: String): String {
        return when {
            ValidateUtils.isValid(callback) -> callback!!
            else -> funcName
        }
    }

    open fun supportMethod(key: String): Boolean {
        return getSupportMethodList().contains(key)
    }

    override fun isValid(): Boolean {
        if (!ValidateUtils.isValid(method)) {
            return false
        }
        val currentData = this.data
        // A data of JSON null fails here even though the field itself is non-null.
        return currentData != null && !currentData.isJsonNull && ValidateUtils.isValid(currentData.toString())
    }

    companion object {

        @JvmStatic
        fun from(json: String?): Jumper? {
            // Yields a base Jumper, not a handler subclass, so its doJump methods only return
            // true.
            return GsonHelper().loads(json, Jumper::class.java)
        }
    }
}
