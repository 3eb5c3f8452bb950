/*
 * Source-retained marker for int entry-point codes, dropped after compilation. The values run from
 * 16 to 23, and each one is distinct.
 */
package com.netease.uu.model

@Retention(AnnotationRetention.SOURCE)
annotation class Location {
    companion object {
        const val COMMUNITY = 23 // 论坛广场页面入口
        const val HOME_MAIN_TAB = 19 // 主页里的tab
        const val HOME_COMMUNITY_TAB = 20 // 主页里的论坛tab

        const val POST_EDITOR = 22 // 发帖
        const val VOTE_EDITOR = 21 // 发起投票

        // 搜索相关
        const val SEARCH_POST_TAB = 16
        const val SEARCH_PERSON_TAB = 17
        const val SEARCH_IM_PERSON_TAB = 18
    }
}
