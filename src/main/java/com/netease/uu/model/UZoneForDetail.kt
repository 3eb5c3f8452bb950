/*
 * Holds a button tag and a function description, which Gson reads from JSON and Android moves
 * through Parcels; two objects are equal when both values match.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.network.Validatable

class UZoneForDetail() : Parcelable, Validatable {
  @Expose @SerializedName("button_tag") var buttonTag: String = ""
  @Expose @SerializedName("function_desc") var functionDesc: String = ""

  constructor(parcel: Parcel) : this() {
    // Reads the fields in the same order that writeToParcel writes them.
    buttonTag = parcel.readString().toString()
    functionDesc = parcel.readString().toString()
  }

  override fun isValid(): Boolean {
    return true
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(buttonTag)
    parcel.writeString(functionDesc)
  }

  override fun equals(other: Any?): Boolean {
    return if (this === other) true else {
      if (javaClass != other?.javaClass) return false
      other as UZoneForDetail
      if (buttonTag != other.buttonTag) return false
      if (functionDesc != other.functionDesc) return false
      true
    }
  }

  override fun hashCode(): Int {
    // Example: hashes 2 and 5 give 2 * 31 + 5 = 67, and equal objects share both fields, so they
    // share this hash.
    return buttonTag.hashCode() * 31 + functionDesc.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * A companion named CREATOR gives Android's Parcel the static CREATOR field it looks for.
   */
  companion object CREATOR : Parcelable.Creator<UZoneForDetail> {
    override fun createFromParcel(parcel: Parcel): UZoneForDetail {
      return UZoneForDetail(parcel)
    }

    override fun newArray(size: Int): Array<UZoneForDetail?> {
      return arrayOfNulls(size)
    }
  }
}
