/*
 * Holds a community's id and name, plus whether users may post and comment there. Gson fills it
 * from JSON using the serialized names, and Android components pass it between them as a
 * Parcelable. writeToParcel and CREATOR must keep the same field order and types. isValid hands
 * the id and name check to ValidateUtils.
 */
package com.netease.uu.community.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.network.Validatable
import com.netease.ps.framework.utils.ValidateUtils

data class GameCommunity(
    @SerializedName("coid")
    @Expose
    val communityId: String,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("enable_user_post")
    @Expose
    val enableUserPost: Boolean,

    @SerializedName("enable_user_comment")
    @Expose
    val enableUserComment: Boolean

) : Validatable, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameCommunity> {
            // Reads fields back in the exact order writeToParcel wrote them: two strings, then two
            // ints where any nonzero value means true. A null string here throws.
            override fun createFromParcel(parcel: Parcel): GameCommunity {
                return GameCommunity(
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readInt() != 0, parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<GameCommunity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun isValid() = ValidateUtils.isValid(communityId, name)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(communityId)
        parcel.writeString(name)
        parcel.writeInt(if (enableUserPost) 1 else 0)
        parcel.writeInt(if (enableUserComment) 1 else 0)
    }
}
