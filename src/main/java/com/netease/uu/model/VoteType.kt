/*
 * Numeric codes for single-choice versus multiple-choice votes.
 */
package com.netease.uu.model

enum class VoteType(val value: Int) {
    SINGLE(0), MULTIPLE(1)
}
