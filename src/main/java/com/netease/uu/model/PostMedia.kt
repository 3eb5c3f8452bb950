/*
 * Describes one image or video attached to a post, with its width, height, a time value and an
 * optional thumbnail. It is parsed from JSON and parcelled. isValid only checks that the url is
 * non-empty, so type, dimensions and time are accepted as given. writeToParcel and
 * Creator.createFromParcel share one fixed field order.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class PostMedia(
    @JsonField @JsonKey("type") var type: Int,
    @JsonField @JsonKey("url") var url: String,
    @JsonField @JsonKey("width") var width: Int,
    @JsonField @JsonKey("height") var height: Int,
    @JsonField @JsonKey("time") var time: Long,
    @JsonField @JsonKey("thumbnail") var thumbnail: String? = null
) : Validatable, Parcelable {
    /**
     * Values for the type field: IMAGE is 0 and VIDEO is 1. The annotation has source retention,
     * and isValid never checks type against these values.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        companion object {
            const val IMAGE = 0
            const val VIDEO = 1
        }
    }

    override fun isValid(): Boolean {
        return DataChecks.isNotEmpty(url)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeLong(time)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostMedia> = Creator()
    }

    class Creator : Parcelable.Creator<PostMedia> {
        /**
         * The thumbnail is read without an assertion because it may be null. A null url slot
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel): PostMedia {
            return PostMedia(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PostMedia?> {
            return arrayOfNulls(size)
        }
    }
}
