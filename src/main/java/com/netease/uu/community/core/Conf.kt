/*
 * Holds two compile-time constant counts, each set to ten.
 */
package com.netease.uu.community.core

object Conf {
    const val CATEGORY_COMMUNITIES_PAGE_COUNT = 10
    const val FOLLOWED_COMMUNITIES_PAGE_COUNT = 10
}
