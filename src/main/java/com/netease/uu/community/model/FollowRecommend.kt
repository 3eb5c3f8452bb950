/*
 * Represents a recommended community with a mutable checked flag. It is parcelled as three strings
 * followed by the flag encoded as 1 or 0, and read back in that order.
 */
package com.netease.uu.community.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class FollowRecommend(
  @Expose @SerializedName("coid") private val communityId: String,
  @Expose @SerializedName("icon") private val icon: String,
  @Expose @SerializedName("name") private val name: String,
  @Expose @SerializedName("checked") var checked: Boolean,
) : Validatable, Parcelable {

  fun getCommunityId() = communityId

  fun getIcon() = icon

  fun getName() = name

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(communityId)
    out.writeString(icon)
    out.writeString(name)
    out.writeInt(if (checked) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<FollowRecommend> =
      object : Parcelable.Creator<FollowRecommend> {
        override fun createFromParcel(parcel: Parcel): FollowRecommend {
          // A null in any of the three string slots makes readString()!! throw; the int slot
          // counts as true for any non-zero value.
          return FollowRecommend(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
          )
        }

        override fun newArray(size: Int): Array<FollowRecommend?> {
          return arrayOfNulls(size)
        }
      }
  }

  override fun isValid() = DataChecks.allNotEmpty(communityId, icon, name)
}
