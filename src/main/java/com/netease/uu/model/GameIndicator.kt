package com.netease.uu.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import r1.a_2
import r1.c_2

import com.netease.ps.framework.network.Validatable

import util.DataChecks

@Parcelize
data class GameIndicator(
    @a_2 @c_2("key") var key: String,
    @a_2 @c_2("value") var value: String
) : Validatable, Parcelable {

  /**
   * Both key and value are checked. Neither may be empty.
   */
  override fun isValid() = DataChecks.allNotEmpty(key, value)

}
