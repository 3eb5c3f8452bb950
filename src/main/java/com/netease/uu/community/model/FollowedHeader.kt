/*
 * Wraps an optional list of followed users. writeToParcel and CREATOR share one layout: a presence
 * flag, then the count, then each FollowedInfo in its own three-string layout. isValid drops
 * invalid entries from the list in place instead of rejecting the header.
 */
package com.netease.uu.community.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class FollowedHeader(
  @Expose @SerializedName("followed") private var followedInfo: List<FollowedInfo>?
) : Validatable, Parcelable {

  val followed: List<FollowedInfo>? get() = followedInfo

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    val info = followedInfo
    // A null list writes only 0. An empty list writes 1 then 0, so it reads back as an empty list,
    // not null. Two users write 1, 2, then six strings.
    if (info == null) out.writeInt(0) else {
      out.writeInt(1)
      out.writeInt(info.size)
      for (i in info) {
        i.writeToParcel(out, flags)
      }
    }
  }

  data class FollowedInfo(
    @Expose @SerializedName("user_id") @JvmField val userId: String,
    @Expose @SerializedName("avatar") @JvmField val avatar: String?,
    @Expose @SerializedName("nickname") @JvmField val nickname: String
  ) : Validatable, Parcelable {

    fun getAvatar() = avatar

    fun getNickname() = nickname

    fun getUserId() = userId

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(userId)
      out.writeString(avatar)
      out.writeString(nickname)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<FollowedInfo> =
        object : Parcelable.Creator<FollowedInfo> {
          override fun createFromParcel(parcel: Parcel): FollowedInfo {
            // avatar is the only field read without an assertion, so a null avatar survives the
            // round trip while a null userId or nickname throws.
            return FollowedInfo(
              parcel.readString()!!,
              parcel.readString(),
              parcel.readString()!!,
            )
          }

          override fun newArray(size: Int): Array<FollowedInfo?> {
            return arrayOfNulls(size)
          }
        }
    }

    /**
     * avatar is not checked, so an entry without one can still pass.
     */
    override fun isValid() = DataChecks.allNotEmpty(userId, nickname)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<FollowedHeader> =
      object : Parcelable.Creator<FollowedHeader> {
        override fun createFromParcel(parcel: Parcel): FollowedHeader {
          return FollowedHeader(
            if (parcel.readInt() == 0) null
            else {
              val size = parcel.readInt()
              mutableListOf<FollowedInfo>().apply {
                repeat(size) {
                  add(FollowedInfo.CREATOR.createFromParcel(parcel))
                }
              }
            }
          )
        }

        override fun newArray(size: Int): Array<FollowedHeader?> {
          return arrayOfNulls(size)
        }
      }
  }

  /**
   * Replaces followedInfo with the result of DataChecks.filterValid and always returns true, so
   * the header itself never fails; followed reflects the filtering only after this has run.
   */
  override fun isValid(): Boolean {
    followedInfo = DataChecks.filterValid(followedInfo, "关注的无效用户：")
    return true
  }
}
