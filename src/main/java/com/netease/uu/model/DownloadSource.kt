/*
 * Describes a download source that Gson reads from the fields marked with Expose.
 */
package com.netease.uu.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownloadSource(
  @Expose @SerializedName("album_id") val albumId: String?,
  @Expose @SerializedName("gid") val gid: String,
  @Expose @SerializedName("location") val location: String,
  @Expose @SerializedName("from") val from: String?
) {
  /**
   * Equality and hashCode both use gid only, so two sources with the same gid but different
   * locations are one entry in a set.
   */
  override fun equals(other: Any?): Boolean {
    return if (other === this) {
      true
    } else if (other is DownloadSource) {
      gid == other.gid
    } else {
      false
    }
  }

  override fun hashCode(): Int {
    return gid.hashCode()
  }
}
