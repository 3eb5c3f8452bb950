/*
 * Grey-mode time window read from JSON, covering every page or only the home page; isValid
 * normalizes and checks it before isEnabled tests the clock.
 */
package com.netease.uu.model

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import com.netease.ps.framework.network.Validatable

data class GreyMode(
    @JsonField @JsonKey("mode") var mode: String,
    @JsonField @JsonKey("start") val start: Long,
    @JsonField @JsonKey("end") val end: Long
) : Validatable {

    override fun isValid(): Boolean {
        // An unknown mode is rewritten to all instead of failing validation.
        if (this.mode != MODE_ALL && this.mode != MODE_HOMEPAGE) {
            this.mode = MODE_ALL
        }

        if (this.start <= 0 || this.end <= 0 || this.start >= this.end) {
            return false
        }

        return true
    }

    fun isEnabled(isHomePage: Boolean): Boolean {
        val now = System.currentTimeMillis()
        // start and end are compared with epoch milliseconds; the window includes start but
        // excludes end, so with start 100 and end 200, now 200 is off.
        return this.start <= now && now < this.end &&
                (this.mode != MODE_HOMEPAGE || isHomePage)
    }

    companion object {
        private const val MODE_ALL = "all"
        private const val MODE_HOMEPAGE = "homepage"
    }
}
