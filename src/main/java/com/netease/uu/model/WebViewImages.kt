/*
 * Holds image strings with gid, pid, index and a delete flag; Gson fills it, a hand-written
 * Parceler parcels it, and it can be converted to ViewImages.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

import com.netease.ps.framework.network.Validatable

import lib.core.base.common.util.ValidationHelper as DataChecks

@Parcelize
class WebViewImages : Validatable, Parcelable {

    @field:a_2
    @field:c_2("gid")
    var gid: String? = null

    @field:a_2
    @field:c_2("index")
    var index: Int = 0

    @field:a_2
    @field:c_2("pid")
    var pid: String? = null

    @field:a_2
    @field:c_2("show_delete")
    var showDelete: Boolean = false

    @field:a_2
    @field:c_2("images")
    var images = arrayListOf<String>()

    override fun isValid(): Boolean {
        return DataChecks.allNotEmpty(images)
    }

    /**
     * write and create must keep the same field order, because changing one alone shifts every
     * later value read back.
     */
    companion object : Parceler<WebViewImages> {

        override fun WebViewImages.write(parcel: Parcel, flags: Int) {
            parcel.writeString(gid)
            parcel.writeInt(index)
            parcel.writeString(pid)
            // The Boolean travels as 1 or 0, and create reads any non-zero int as true.
            parcel.writeInt(if (showDelete) 1 else 0)
            parcel.writeStringList(images)
        }

        override fun create(parcel: Parcel): WebViewImages = WebViewImages().apply {
            gid = parcel.readString()
            index = parcel.readInt()
            pid = parcel.readString()
            showDelete = parcel.readInt() != 0
            // A null list from the parcel becomes an empty one for the non-null property.
            images = parcel.createStringArrayList() ?: arrayListOf()
        }

        /**
         * Wraps each image string as ViewImage(it, "", null) in the same order, and passes gid
         * twice alongside index, showDelete and pid.
         */
        fun toViewImages(webViewImages: WebViewImages) = webViewImages.run {
            ViewImages(
                index,
                images.map { ViewImage(it, "", null) },
                showDelete,
                gid,
                pid,
                gid
            )
        }
    }
}
