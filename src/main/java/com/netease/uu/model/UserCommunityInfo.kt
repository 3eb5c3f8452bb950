/*
 * Holds two follow flags for a user, read from JSON and passed as a Parcelable by encoding each
 * Boolean as an Int.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

import com.netease.ps.framework.network.Validatable

data class UserCommunityInfo(@JsonField @JsonKey("followed") var followed: Boolean,
                             @JsonField @JsonKey("followed_user") var followedUser: Boolean) : Validatable, Parcelable {
    /**
     * No field can make the object invalid, so validation always passes.
     */
    override fun isValid() = true

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeInt(if (followed) 1 else 0)
        dest.writeInt(if (followedUser) 1 else 0)
    }

    class Creator : Parcelable.Creator<UserCommunityInfo> {
        /**
         * Reads followed and then followedUser, matching the write order; any nonzero Int decodes
         * as true.
         */
        override fun createFromParcel(source: Parcel) = UserCommunityInfo(source.readInt() != 0, source.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<UserCommunityInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCommunityInfo> = Creator()
    }
}
