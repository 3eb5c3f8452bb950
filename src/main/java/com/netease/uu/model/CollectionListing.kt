/*
 * Pairs a user id with one Collection and keeps realId and status derived from it. The init block
 * recomputes both values on every construction, so any passed-in values are replaced, including
 * values read from a Parcel.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.TypeConverters

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

import lib.core.base.common.util.ValidationHelper as DataChecks

import com.netease.ps.framework.network.Validatable

import room.RoomConverters

@TypeConverters(RoomConverters::class)
data class CollectionListing(
    @JsonKey("user_id")
    @JsonField
    val uid: String,

    @JsonKey("collection")
    @JsonField
    var collection: Collection,

    @JsonKey("real_id")
    @JsonField
    var realId: String = "",

    @JsonKey("status")
    @JsonField
    var status: Int = 0
) : Parcelable, Validatable {

    /**
     * With type 0 and postId "p1", realId becomes "p1". A null postId or any other type gives "",
     * which makes isValid false.
     */
    init {
        realId = if (collection.type == Collection.Type.POST) {
            collection.postId ?: ""
        } else {
            ""
        }
        status = collection.status
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * collection is written inline without a presence flag, which matches the direct
     * Collection.CREATOR call on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        collection.writeToParcel(parcel, flags)
        parcel.writeString(realId)
        parcel.writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollectionListing> {
            override fun createFromParcel(parcel: Parcel): CollectionListing {
                return CollectionListing(
                    parcel.readString()!!,
                    Collection.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CollectionListing?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * collection.isValid, and so its counter clamping, runs only when uid and realId are both
     * non-empty.
     */
    override fun isValid(): Boolean {
        return DataChecks.allNotEmpty(uid, realId) &&
            collection.isValid()

    }
}
