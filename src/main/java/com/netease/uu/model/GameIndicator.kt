/*
 * Gson- and Parcelable-mapped key/value pair for a game indicator.
 */
package com.netease.uu.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

import com.netease.ps.framework.network.Validatable

import lib.core.base.common.util.ValidationHelper as DataChecks

@Parcelize
data class GameIndicator(
    @a_2 @c_2("key") var key: String,
    @a_2 @c_2("value") var value: String
) : Validatable, Parcelable {

  /**
   * Both key and value go to DataChecks.allNotEmpty, so the value is checked as strictly as the
   * key.
   */
  override fun isValid() = DataChecks.allNotEmpty(key, value)

}
