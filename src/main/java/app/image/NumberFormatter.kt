package app.image

import com.netease.uu.utils.StringUtils

/**
 * Counts and durations as the lists show them. With compact set, counts from 10000 up are
 * shortened with the locale's unit (StringUtils.getFormatNumber, e.g. 12.3 and the unit);
 * without it the full number is shown.
 */
object NumberFormatter {

    @JvmStatic
    fun format(count: Long, compact: Boolean): String =
        if (compact) StringUtils.getFormatNumber(count.toDouble()) else count.toString()

    @JvmStatic
    fun format(count: Int, compact: Boolean): String = format(count.toLong(), compact)

    @JvmStatic
    fun formatNumber(count: Long, compact: Boolean): String = format(count, compact)

    @JvmStatic
    fun formatNumber(count: Int, compact: Boolean): String = format(count.toLong(), compact)

    @JvmStatic
    fun formatCount(count: Int, compact: Boolean): String = format(count.toLong(), compact)

    /** The follower count in its label, e.g. "12.3 unit followers". */
    @JvmStatic
    fun formatFollowCount(follows: Int): String = StringUtils.getFollowedCountDesc(follows.toDouble())

    /** The post count in its label. */
    @JvmStatic
    fun formatPostCount(posts: Int): String = StringUtils.getPostCountDesc(posts.toDouble())

    /** A video length in milliseconds as "mm:ss", or "hh:mm:ss" from one hour up. */
    @JvmStatic
    fun formatDuration(durationMs: Long): String = StringUtils.getDurationString(durationMs)
}
