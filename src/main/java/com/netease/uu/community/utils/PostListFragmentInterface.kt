/*
 * Post-list fragment contract; only refresh lacks a default no-op.
 */
package com.netease.uu.community.utils

interface PostListFragmentInterface {
    fun refresh()

    // 帖子列表 停顿记录实现
    fun monitorViewDisplay() {}

    fun stopMonitorViewDisplay() {}

    // 平滑滚动回到列表顶部
    fun smoothScroll2Top() {}
}
