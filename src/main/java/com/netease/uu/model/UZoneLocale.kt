/*
 * Pairs a language code and a country code, which Gson reads from JSON and Android passes as a
 * Parcelable; the pair is valid only when both are non-empty.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.network.Validatable
import lib.core.base.common.util.ValidationHelper

data class UZoneLocale(
  @Expose @SerializedName("language") val language: String,
  @Expose @SerializedName("country") val country: String
) : Validatable, Parcelable {
  override fun isValid(): Boolean {
    return ValidationHelper.allNotEmpty(language, country)
  }

  /**
   * The write order must match the reads in createFromParcel.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(language)
    out.writeString(country)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR =
      object : Parcelable.Creator<UZoneLocale> {
        override fun createFromParcel(parcel: Parcel): UZoneLocale {
          // The !! throws NullPointerException if either string read back is null, because both
          // fields are non-null.
          return UZoneLocale(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UZoneLocale?> {
          return arrayOfNulls(size)
        }
      }
  }
}
