/*
 * Carries a category id and name from JSON. writeToParcel and CREATOR move both strings in the
 * same order, and isValid passes both to DataChecks.allNotEmpty.
 */
package com.netease.uu.community.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class CommunityCategory(
  @Expose @SerializedName("id") @JvmField val id: String,
  @Expose @SerializedName("name") private val name: String,
) : Validatable, Parcelable {

  fun getId() = id

  fun getName() = name

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(name)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CommunityCategory> =
      object : Parcelable.Creator<CommunityCategory> {
        override fun createFromParcel(parcel: Parcel): CommunityCategory {
          // A null string at either parcel slot makes readString()!! throw.
          return CommunityCategory(
            parcel.readString()!!,
            parcel.readString()!!,
          )
        }

        override fun newArray(size: Int): Array<CommunityCategory?> {
          return arrayOfNulls(size)
        }
      }
  }

  override fun isValid() = DataChecks.allNotEmpty(id, name)
}
