/*
 * Carries a SIM's mcc, mnc and iso codes, which Gson reads from JSON and Android passes between
 * components as a Parcelable.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.network.Validatable
import lib.core.base.common.util.ValidationHelper

data class SimInfo(
  @Expose @SerializedName("mcc") var mcc: String?,
  @Expose @SerializedName("mnc") var mnc: String?,
  @Expose @SerializedName("iso") var iso: String?
) : Validatable, Parcelable {
  /**
   * Valid only when all three codes are non-empty.
   */
  override fun isValid(): Boolean {
    return ValidationHelper.allNotEmpty(mcc, mnc, iso)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * createFromParcel reads in this same order, so both must change together.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(mcc)
    out.writeString(mnc)
    out.writeString(iso)
  }

  companion object {
    @JvmField
    val CREATOR =
      object : Parcelable.Creator<SimInfo> {
        override fun createFromParcel(parcel: Parcel): SimInfo {
          // Null strings survive the round trip because all three fields are nullable.
          return SimInfo(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SimInfo?> {
          return arrayOfNulls(size)
        }
      }
  }
}
