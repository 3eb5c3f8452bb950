/*
 * Holds compile-time string keys, each with a distinct value and grouped under a MAIN_ prefix so
 * callers share one spelling.
 */
package com.netease.uu.core

object ExtraConst {
    const val MAIN_PUSH_IM_GROUP_ID = "im_group_id"
    const val MAIN_PUSH_SETTING = "push_setting"
    const val MAIN_GUIDE_RECOMMEND = "guide_recommend"
    const val MAIN_COMMUNITY_RECOMMEND = "community_recommend"
    const val MAIN_ALL_COMMUNITY = "all_community"
    const val MAIN_MESSAGE = "message"
    const val MAIN_MY = "my"
    const val MAIN_MY_GROWTH_CENTER = "growth_center"
}
