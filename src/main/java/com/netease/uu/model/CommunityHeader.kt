/*
 * Gson- and Parcelable-mapped header for a community, holding its name, icon, background, post and
 * follow counts and follow state, each read from the JSON key shown.
 */
package com.netease.uu.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

import com.netease.ps.framework.network.Validatable

import lib.core.base.common.util.ValidationHelper as DataChecks

@Parcelize
data class CommunityHeader(
    @a_2 @c_2("name") val name: String,
    @a_2 @c_2("icon") var icon: String = "",
    @a_2 @c_2("background") var background: String,
    @a_2 @c_2("post_count") var postCount: Int = 0,
    @a_2 @c_2("followed_count") var follows: Int = 0,
    @a_2 @c_2("followed") var followed: Boolean = false
) : Validatable, Parcelable {

  /**
   * Only icon and name go to DataChecks.allNotEmpty, so background, counts and the followed flag
   * never affect validity.
   */
  override fun isValid() = DataChecks.allNotEmpty(icon, name)
}
