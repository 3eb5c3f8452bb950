/*
 * Text helpers for null-aware string checks, follower and post counts shortened with a
 * locale-dependent unit, clock-style durations and display widths. Both count descriptions go
 * through getFormatNumber, and getHalfWidthLength scores each character with isHalfWidthCharacter.
 */
package com.netease.uu.utils

import com.netease.uu.common.R
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

object StringUtils {

    /** True for a string with at least one character. */
    @JvmStatic
    fun isNotEmpty(str: String?): Boolean = !str.isNullOrEmpty()

    @JvmStatic
    fun equalIgnoreNull(from: String?, to: String?): Boolean {
        return from == null && to == null || from != null && from == to
    }

    @JvmStatic
    fun getFollowedCountDesc(follows: Double): String {
        return String.format(getString(R.string.follows_count_format), getFormatNumber(follows))
    }

    @JvmStatic
    fun getFormatNumber(number: Double): String {
        val unitMultiplyValue = if (LocaleUtils.isCN()) 10000L else 1000L
        // The cutoff is 10000 in every locale, so outside CN 5000 still prints whole as 5000.
        if (number < 10000) {
            return DecimalFormat("###").format(number)
        }

        // Rounds half up to one decimal: in CN, 123456 gives 12.3456*10+0.5 = 123.956, which
        // truncates to 123 and shows as 12.3 plus the unit.
        return DecimalFormat("###.0").format((((number / unitMultiplyValue * 10) + 0.5).toInt() / 10.0f)) + getString(R.string.uniform_number_format_unit)
    }

    @JvmStatic
    fun getPostCountDesc(follows: Double): String {
        return String.format(getString(R.string.posts_count_format), getFormatNumber(follows))
    }

    fun getDurationString(durationMs: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(durationMs)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs)
        // 3725000 ms gives 01:02:05; under an hour, 125000 ms gives 02:05.
        return if (hours > 0) {
            String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                hours,
                minutes - TimeUnit.HOURS.toMinutes(hours),
                seconds - TimeUnit.MINUTES.toSeconds(minutes)
            )
        } else {
            String.format(
                Locale.getDefault(),
                "%02d:%02d",
                minutes,
                seconds - TimeUnit.MINUTES.toSeconds(minutes)
            )
        }
    }

    fun getHalfWidthLength(str: CharSequence): Int {
        var length = 0
        for (c in str) {
            if (isHalfWidthCharacter(c)) {
                length += 1
            } else {
                length += 2
            }
        }
        return length
    }

    fun isHalfWidthCharacter(c: Char): Boolean {
        // Printable ASCII and the halfwidth katakana block count as 1 and everything else counts
        // as 2, so "ab中" measures 4.
        return c.code in 0x20..0x7F || c.code in 0xFF61..0xFF9F
    }
}
