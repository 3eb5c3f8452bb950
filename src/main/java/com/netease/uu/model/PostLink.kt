/*
 * Holds a link attached to a post, parsed from JSON through Gson annotations and passed between
 * Android components as a Parcelable. isValid accepts only the IM link type with a non-empty team
 * id, title and icon. The button text is never checked. writeToParcel and Creator.createFromParcel
 * must handle the five fields in the same order: icon, team id, title, button, then the int type.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class PostLink(
    @JsonField @JsonKey("icon") val icon: String,
    @JsonField @JsonKey("team_id") var teamId: String,
    @JsonField @JsonKey("title") val title: String,
    @JsonField @JsonKey("button") val button: String,
    @JsonField @JsonKey("type") var type: Int,
) : Validatable, Parcelable {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        companion object {
            const val IM = 0
        }
    }

    /**
     * Any type other than Type.IM (0) fails at once. For example, type 1 returns false even when
     * every string is filled in.
     */
    override fun isValid(): Boolean {
        return this.type == Type.IM
                && DataChecks.isNotEmpty(teamId)
                && DataChecks.allNotEmpty(title, icon)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(teamId)
        parcel.writeString(title)
        parcel.writeString(button)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostLink> = Creator()
    }

    /**
     * Reads back four strings and then the int, matching writeToParcel. The non-null assertions
     * throw if any string slot in the parcel holds null.
     */
    class Creator : Parcelable.Creator<PostLink> {
        override fun createFromParcel(parcel: Parcel): PostLink {
            return PostLink(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PostLink?> {
            return arrayOfNulls(size)
        }
    }
}
