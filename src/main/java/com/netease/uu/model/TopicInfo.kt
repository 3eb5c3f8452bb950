/*
 * Describes a topic entry with a display priority and per-topic display and click caps, parsed
 * from JSON and passed between components as a Parcelable. isValid both normalises the caps and
 * checks the text fields, and needCheckCount tells callers whether any cap applies. The parcel
 * code writes and reads eight values in one shared order.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

import com.netease.ps.framework.network.Validatable

import lib.core.base.common.util.ValidationHelper as DataChecks

data class TopicInfo(

    @JvmField @JsonField @JsonKey("id") var id: String,

    @JsonField @JsonKey("global") val global: Boolean = false,

    @JsonField @JsonKey("priority") val priority: Int,

    @JsonField @JsonKey("max_display") var maxDisplay: Int,

    @JsonField @JsonKey("max_click") var maxClick: Int,

    @JvmField @JsonField @JsonKey("label") val label: String,

    @JvmField @JsonField @JsonKey("desc") val desc: String,

    @JvmField @JsonField @JsonKey("url") val url: String
) : Validatable, Parcelable {
    /**
     * This has a side effect: negative caps are clamped to zero before the string check, so a
     * topic with maxDisplay -3 keeps 0 even if it then proves invalid.
     */
    override fun isValid(): Boolean {
        if (maxDisplay < 0) {
            maxDisplay = 0
        }

        if (maxClick < 0) {
            maxClick = 0
        }

        return DataChecks.allNotEmpty(id, label, desc, url)
    }

    /**
     * Returns true when either cap is positive; for example, maxDisplay 3 with maxClick 0 gives
     * true, while both at zero gives false.
     */
    fun needCheckCount(): Boolean {
        return maxClick > 0 || maxDisplay > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            // Booleans are written as 1 or 0, and on reading any nonzero value means true.
            writeInt(if (global) 1 else 0)
            writeInt(priority)
            writeInt(maxDisplay)
            writeInt(maxClick)
            writeString(label)
            writeString(desc)
            writeString(url)
        }
    }

    class Creator : Parcelable.Creator<TopicInfo> {
        override fun createFromParcel(source: Parcel): TopicInfo {
            return TopicInfo(
                source.readString()!!,
                source.readInt() != 0,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TopicInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicInfo> = Creator()

        @JvmStatic
        fun List<TopicInfo>.getIdList(): List<String> {
            return map { it.id }
        }
    }
}
