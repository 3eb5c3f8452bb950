/*
 * Numeric codes marking whether a vote choice is selected.
 */
package com.netease.uu.model

enum class VoteItemState(val value: Int) {
    UNSELECTED(0), SELECTED(1)
}
