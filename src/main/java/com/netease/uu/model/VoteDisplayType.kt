/*
 * Numeric codes for whether a vote shows text or image options.
 */
package com.netease.uu.model

enum class VoteDisplayType(val value: Int) {
    TEXT(0), IMAGE(1)
}
