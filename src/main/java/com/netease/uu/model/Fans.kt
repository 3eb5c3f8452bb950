/*
 * Gson- and Parcelable-mapped data for one fan entry, keyed by user id with avatar, nickname and a
 * followed value.
 */
package com.netease.uu.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

import com.netease.ps.framework.network.Validatable

import lib.core.base.common.util.ValidationHelper as DataChecks

@Parcelize
data class Fans(
    @a_2 @c_2("user_id") var userId: String,
    @a_2 @c_2("avatar") var avatar: String,
    @a_2 @c_2("nickname") var nickname: String,
    @a_2 @c_2("followed") var followed: Int
) : Validatable, Parcelable {

  /**
   * The followed Int is not passed to DataChecks.allNotEmpty, so it never affects validity.
   */
  override fun isValid() = DataChecks.allNotEmpty(userId, avatar, nickname)

}
