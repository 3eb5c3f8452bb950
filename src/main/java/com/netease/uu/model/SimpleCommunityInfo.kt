/*
 * Carries a community's id and name, which Gson reads from JSON and Android passes through parcels
 * as two strings in a fixed order.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class SimpleCommunityInfo(
    @JsonField @JsonKey("id") var id: String,
    @JsonField @JsonKey("name") var name: String
) : Validatable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun isValid(): Boolean {
        return DataChecks.allNotEmpty(id, name)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<SimpleCommunityInfo> {
        /**
         * Reads id and then name, matching the order in writeToParcel. A null string from the
         * parcel fails at !! with an exception.
         */
        override fun createFromParcel(parcel: Parcel): SimpleCommunityInfo {
            return SimpleCommunityInfo(
                id = parcel.readString()!!,
                name = parcel.readString()!!
            )
        }

        /**
         * Gives the framework an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SimpleCommunityInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleCommunityInfo> = Creator()
    }
}
