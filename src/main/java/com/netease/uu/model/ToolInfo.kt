/*
 * Holds a tool entry's id, icon, description and url, parsed from JSON and checked through
 * isValid. It moves between components as a Parcelable by writing and reading four strings in one
 * fixed order.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

import com.netease.ps.framework.network.Validatable

import lib.core.base.common.util.ValidationHelper as DataChecks

data class ToolInfo(
    @JsonField @JsonKey("id") var id: String,
    @JsonField @JsonKey("icon") var icon: String,
    @JsonField @JsonKey("desc") var desc: String,
    @JsonField @JsonKey("url") var url: String
) : Validatable, Parcelable {
    override fun isValid(): Boolean {
        return DataChecks.allNotEmpty(id, icon, desc, url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator reads these back by position, so the write order id, icon, desc, url must stay in
     * step with it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(icon)
            writeString(desc)
            writeString(url)
        }
    }

    class Creator : Parcelable.Creator<ToolInfo> {
        override fun createFromParcel(source: Parcel): ToolInfo {
            // Unlike SimpleGameInfo, a null string read here throws NullPointerException instead
            // of defaulting to empty.
            return ToolInfo(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<ToolInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolInfo> = Creator()
    }
}
