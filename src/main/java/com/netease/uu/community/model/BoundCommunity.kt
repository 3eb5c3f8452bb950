/*
 * Holds a community's id, icon and name as parsed from JSON, moved between components as a
 * Parcelable and checked through isValid. writeToParcel and CREATOR handle the three strings in
 * the same order, so changing the order on one side only would swap fields.
 */
package com.netease.uu.community.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class BoundCommunity(
  @Expose @SerializedName("coid") private val communityId: String,
  @Expose @SerializedName("icon") private val icon: String,
  @Expose @SerializedName("name") val name: String
) : Validatable, Parcelable {
  fun getCommunityId() = communityId

  fun getIcon() = icon

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(communityId)
    out.writeString(icon)
    out.writeString(name)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<BoundCommunity> =
      object : Parcelable.Creator<BoundCommunity> {
        override fun createFromParcel(parcel: Parcel): BoundCommunity {
          // Each readString()!! throws if null was written at that position, so all three fields
          // must be non-null when parcelled.
          return BoundCommunity(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
          )
        }

        override fun newArray(size: Int): Array<BoundCommunity?> {
          return arrayOfNulls(size)
        }
      }
  }

  override fun isValid() = DataChecks.allNotEmpty(communityId, icon, name)
}
