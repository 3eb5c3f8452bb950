/*
 * Carries a game's id, icon, background image, name and milestone strings, read from JSON keys and
 * passed between Android components as a Parcelable. isValid gates use on all five strings.
 * writeToParcel flattens them in a fixed order, and Creator rebuilds an instance by reading that
 * same order back.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

import com.netease.ps.framework.network.Validatable

import lib.core.base.common.util.ValidationHelper as DataChecks

data class SimpleGameInfo(
    @JsonField @JsonKey("id") var id: String,
    @JsonField @JsonKey("icon") var icon: String,
    @JsonField @JsonKey("bg_img") var bgImg: String,
    @JsonField @JsonKey("name") var name: String,
    @JsonField @JsonKey("milestone") var milestone: String
) : Validatable, Parcelable {
    override fun isValid(): Boolean {
        return DataChecks.allNotEmpty(id, icon, bgImg, name, milestone)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the reads in Creator.createFromParcel; swapping two writes would
     * silently swap those fields when the object is restored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(icon)
            writeString(bgImg)
            writeString(name)
            writeString(milestone)
        }
    }

    class Creator : Parcelable.Creator<SimpleGameInfo> {
        /**
         * A null string read from the parcel becomes an empty string, so restored instances never
         * hold null.
         */
        override fun createFromParcel(source: Parcel): SimpleGameInfo {
            return SimpleGameInfo(
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<SimpleGameInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleGameInfo> = Creator()
    }
}
