/*
 * Describes an image by its full and thumbnail URL plus an optional list of ints, mapped from JSON
 * by Gson and moved between components as a Parcelable.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class ViewImage(
    @a_2 @c_2("url") val url: String,
    @a_2 @c_2("thumbnail_url") val thumbnailUrl: String,
    @a_2 @c_2("rect") val rect: ArrayList<Int>? = null) : Validatable, Parcelable {

    override fun isValid(): Boolean {
        // A rect, when present, must hold exactly four values.
        rect?.let {
            if (it.size != 4) {
                return false
            }
        }
        // Reached with a null rect or one of four values; both URLs must then pass allNotEmpty.
        return DataChecks.allNotEmpty(url, thumbnailUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(thumbnailUrl)
        // Writes 1, the count and each int when rect exists, else a lone 0; a four-value rect, for
        // example, adds six ints after the two strings.
        rect?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            rect.forEach { r ->
                dest.writeInt(r)
            }
        } ?: dest.writeInt(0)
    }
    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<ViewImage> {
            override fun createFromParcel(source: Parcel): ViewImage {
                val url = source.readString()!!
                val thumbnailUrl = source.readString()!!
                // Mirrors the marker written above: nonzero means a count and that many ints
                // follow, zero restores a null rect.
                val rect = if (source.readInt() != 0) {
                    val size = source.readInt()
                    ArrayList<Int>(size).also {
                        repeat(size) { _ ->
                            it.add(source.readInt())
                        }
                    }
                } else {
                    null
                }
                return ViewImage(url, thumbnailUrl, rect)
            }

            override fun newArray(size: Int): Array<ViewImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
