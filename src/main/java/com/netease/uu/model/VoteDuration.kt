/*
 * One selectable vote length with label, value and width; TIME_UNIT equals 86,400,000 ms.
 */
package com.netease.uu.model

class VoteDuration(
    var selected: Boolean,
    val text: String,
    val value: Long,
    val width: Int
) {
    companion object {
        const val TIME_UNIT: Long = 1000L * 60 * 60 * 24 // 1 day
    }
}
