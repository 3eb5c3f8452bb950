/*
 * Describes a zone with id, name, type, icon, summary and url. It is read from JSON, stored in the
 * Room table zone_tab keyed by id, and passed as a Parcelable. The parcel holds the six strings in
 * constructor order, and each is read back with a non-null assertion.
 */
package com.netease.uu.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import room.RoomConverters
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

@Entity(tableName = "zone_tab")
@TypeConverters(RoomConverters::class)
data class ZoneInfo(
  @Expose @SerializedName("id") @PrimaryKey private val id: String,
  @Expose @SerializedName("name") private val name: String,
  @Expose @SerializedName("type") private val type: String,
  @Expose @SerializedName("icon") private val icon: String,
  @Expose @SerializedName("summary") private val summary: String,
  @Expose @SerializedName("url") private val url: String
) : Validatable, Parcelable {

  /**
   * selected is declared outside the constructor, so the data class equals, hashCode and copy
   * ignore it. It is also not written to the parcel, so an instance created from a parcel starts
   * with false.
   */
  var selected = false

  fun getId() = id

  fun getName() = name

  fun getSummary() = summary

  fun getIcon() = icon

  fun getType() = type

  fun getUrl() = url

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(name)
    out.writeString(type)
    out.writeString(icon)
    out.writeString(summary)
    out.writeString(url)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ZoneInfo> =
      object : Parcelable.Creator<ZoneInfo> {
        override fun createFromParcel(parcel: Parcel): ZoneInfo {
          return ZoneInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
          )
        }

        override fun newArray(size: Int): Array<ZoneInfo?> {
          return arrayOfNulls(size)
        }
      }
  }

  /**
   * Only id, name and type are passed to the check; icon, summary and url are not.
   */
  override fun isValid() = DataChecks.allNotEmpty(id, name, type)
}
