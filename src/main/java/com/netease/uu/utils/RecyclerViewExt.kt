package com.netease.uu.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Brings a list back to its first item, as the tabs do when their tab is tapped again: a running
 * fling is stopped first, so it cannot carry the list away from the top afterwards.
 */
fun RecyclerView.scrollToTop() {
    stopScroll()
    scrollToPosition(0)
}
