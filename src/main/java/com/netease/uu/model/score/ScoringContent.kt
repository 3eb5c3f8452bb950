/*
 * Scoring text with optional images, read from JSON through Gson and passed between Android
 * components as a Parcelable. The companion creator reads desc then images, the same order
 * writeToParcel writes them, so the two must change together. Validity depends only on desc;
 * images are not checked.
 */
package com.netease.uu.model.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.uu.model.ContentImages
import com.netease.ps.framework.network.Validatable
import lib.core.base.common.util.ValidationHelper

data class ScoringContent(
    @SerializedName("desc")
    @Expose
    val desc: String,
    @SerializedName("images")
    @Expose
    val images: ContentImages? = null,
): Validatable, Parcelable {
    companion object CREATOR : Parcelable.Creator<ScoringContent> {
        override fun createFromParcel(parcel: Parcel): ScoringContent = ScoringContent(
            parcel.readString()!!,
            parcel.readParcelable(ScoringContent::class.java.classLoader),
        )
        override fun newArray(size: Int): Array<out ScoringContent?> = arrayOfNulls(size)
    }

    override fun isValid(): Boolean {
        if (!ValidationHelper.isValidString(desc)) {
            return false
        }
        return true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        // images may be null; writeParcelable then writes a null marker that readParcelable turns
        // back into null.
        parcel.writeParcelable(images, flags)
    }
}
