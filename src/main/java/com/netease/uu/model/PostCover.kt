/*
 * Cover image with an optional link target. isValid checks only imageUrl, so an empty url still
 * passes. The parcel holds imageUrl and then url, and CREATOR reads them in the same order,
 * throwing if either string is null.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.netease.ps.framework.network.Validatable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks

data class PostCover(
    @JsonKey("image_url")
    @JsonField
    val imageUrl: String,

    @JsonKey("url")
    @JsonField
    val url: String

): Validatable, Parcelable {
    override fun isValid(): Boolean {
        return DataChecks.isNotEmpty(imageUrl)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(imageUrl)
            writeString(url)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostCover> {
        override fun createFromParcel(parcel: Parcel): PostCover {
            return PostCover(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PostCover?> {
            return arrayOfNulls(size)
        }
    }
}
