/*
 * Localized scoring text in English, simplified and traditional Chinese, mapped from JSON by Gson
 * and passed as a Parcelable. getContent checks LocaleUtils for simplified first, then
 * traditional, falling back to English. Validity needs all three strings to pass isValidStrings.
 */
package com.netease.uu.model.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.network.Validatable
import lib.core.base.common.util.ValidationHelper
import com.netease.uu.utils.LocaleUtils

data class ScoringDesc(
    @SerializedName("en")
    @Expose
    val en: String,
    @SerializedName("chs")
    @Expose
    val chs: String,
    @SerializedName("cht")
    @Expose
    val cht: String,
): Validatable, Parcelable {
    companion object CREATOR : Parcelable.Creator<ScoringDesc> {
        /**
         * Fields are read in en, chs, cht order, matching writeToParcel; reordering either side
         * swaps the languages.
         */
        override fun createFromParcel(parcel: Parcel): ScoringDesc = ScoringDesc(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )
        override fun newArray(size: Int): Array<out ScoringDesc?> = arrayOfNulls(size)
    }

    // Picks the text matching the current language, English otherwise.
    fun getContent(): String = when {
        LocaleUtils.isSimplifiedCN() -> chs
        LocaleUtils.isTraditionalCN() -> cht
        else -> en
    }

    override fun isValid(): Boolean {
        // One failing string rejects the whole object, even when the current locale's text is
        // fine.
        if (!ValidationHelper.isValidStrings(en, chs, cht)) {
            return false
        }
        return true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(chs)
        parcel.writeString(cht)
    }
}
