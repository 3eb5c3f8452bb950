/*
 * Describes one sortable board with a rank id, a type code and a display name, read from JSON
 * through the Gson-annotated fields and passed between Android components as a Parcelable. isValid
 * accepts it only when both strings pass ValidationHelper and type is one of the three Type codes,
 * 0 to 2. Parcel reading and writing mirror each other field by field.
 */
package com.netease.uu.model.leaderboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.network.Validatable
import lib.core.base.common.util.ValidationHelper

data class SortBoard(
    @SerializedName("rank_id")
    @Expose
    val rankId: String = "",

    @SerializedName("type")
    @Expose
    val type: Int = Type.NORMAL,

    @SerializedName("name")
    @Expose
    val name: String = ""
) : Validatable, Parcelable {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        companion object {
            const val HOT = 0
            const val FREE_TRAIL = 1
            const val NORMAL = 2
        }
    }
    override fun isValid(): Boolean {
        return (ValidationHelper.isValidString(rankId)
                && type in 0..2
                && ValidationHelper.isValidString(name))
    }

    /**
     * Reads rankId, type and name in the exact order writeToParcel writes them; changing either
     * side's order would mix up the fields. A null string read here becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rankId)
        parcel.writeInt(type)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortBoard> {
        override fun createFromParcel(parcel: Parcel): SortBoard {
            return SortBoard(parcel)
        }

        override fun newArray(size: Int): Array<SortBoard?> {
            return arrayOfNulls(size)
        }
    }
}
