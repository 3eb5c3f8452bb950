/*
 * Describes a community with its follower and post counts and the current user's follow state. The
 * counts and the flag have setters, so callers can update an instance in place. Parcelling writes
 * and reads seven fields in one fixed order, with the boolean stored as an int.
 */
package com.netease.uu.community.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class CommunityInfo(
  @Expose @SerializedName("coid") private val communityId: String,
  @Expose @SerializedName("name") private val name: String,
  @Expose @SerializedName("icon") private var icon: String,
  @Expose @SerializedName("follow") private var follow: Int,
  @Expose @SerializedName("posts") private var posts: Int,
  @Expose @SerializedName("entry_code") private val entryCode: String?,
  @Expose @SerializedName("followed") private var followed: Boolean
) : Validatable, Parcelable {

  /**
   * Builds an instance with both counts at 0, no entry code and followed false; icon defaults to
   * an empty string.
   */
  constructor(communityId: String, name: String, icon: String = "")
    : this(communityId, name, icon, 0, 0, null, false)

  fun getCommunityId() = communityId

  fun getName() = name

  fun getIcon() = icon

  fun getFollow() = follow

  fun setFollow(value: Int) {
    follow = value
  }

  fun getPosts() = posts

  fun setPosts(value: Int) {
    posts = value
  }

  fun getEntryCode() = entryCode

  fun isFollowed() = followed

  fun setFollowed(isFollowed: Boolean) {
    followed = isFollowed
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(communityId)
    out.writeString(name)
    out.writeString(icon)
    out.writeInt(follow)
    out.writeInt(posts)
    out.writeString(entryCode)
    out.writeInt(if (followed) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CommunityInfo> =
      object : Parcelable.Creator<CommunityInfo> {
        override fun createFromParcel(parcel: Parcel): CommunityInfo {
          // The first three strings are asserted non-null, while entryCode in the sixth slot may
          // come back null. followed is written as 1 or 0, and any non-zero int reads back as
          // true.
          return CommunityInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0
          )
        }

        override fun newArray(size: Int): Array<CommunityInfo?> {
          return arrayOfNulls(size)
        }
      }
  }

  /**
   * Only communityId, icon and name are checked; the counts, entryCode and followed play no part.
   */
  override fun isValid() = DataChecks.allNotEmpty(communityId, icon, name)
}
