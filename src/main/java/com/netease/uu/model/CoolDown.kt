/*
 * Holds a Gson- and Parcelable-mapped cool-down state: reject lengthens the window by reject count
 * and restarts its clock, check reports whether the window has elapsed, and reset clears it.
 */
package com.netease.uu.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Parcelize
data class CoolDown(
    @a_2 @c_2("cool_down_time") var coolDownTime: Long,
    @a_2 @c_2("start_cool_down_time") var startCoolDownTime: Long,
    @a_2 @c_2("reject") var rejectCount: Int
) : Parcelable {
  /**
   * True if either time is zero or the elapsed time reaches the window; for example, start 1000,
   * window 500 and now 1500 gives true.
   */
  fun check() =
      coolDownTime == 0L || startCoolDownTime == 0L ||
          coolDownTime <= (System.currentTimeMillis() - startCoolDownTime)

  fun reject() {
    rejectCount++
    coolDownTime = when (rejectCount) {
      3 -> THREE_DAY
      4 -> FOUR_DAY
      5 -> FIVE_DAY
      6 -> SIX_DAY
      else -> if (rejectCount >= 7) SEVEN_DAY else 0L
    }
    startCoolDownTime = System.currentTimeMillis()
  }

  fun reset() {
    rejectCount = 0
    coolDownTime = 0L
    startCoolDownTime = 0L
  }

  companion object {
    private const val THREE_DAY = 3 * 24 * 60 * 60 * 1000L
    private const val FOUR_DAY = 4 * 24 * 60 * 60 * 1000L
    private const val FIVE_DAY = 5 * 24 * 60 * 60 * 1000L
    private const val SIX_DAY = 6 * 24 * 60 * 60 * 1000L
    private const val SEVEN_DAY = 7 * 24 * 60 * 60 * 1000L
  }
}
