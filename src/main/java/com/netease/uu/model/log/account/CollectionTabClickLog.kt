package com.netease.uu.model.log.account

import com.netease.uu.model.log.OthersLogKt

/**
 * 位置 1、发布与评论历史入口“帖子Tab”“评论Tab”
 *     2、收藏与浏览历史”所有Tab“
 *
 * @param tab 0：favorite
 *            1：publish
 *            其他：空字符串
 */
class CollectionTabClickLog(tab: Int) :
    OthersLogKt(
        "COLLECTION_TAB_CLICK",
        "tab" to when (tab) {
            /**
             * Tab values outside 0 and 1 still send the event, with an empty tab string.
             */
            0 -> "favorite"
            1 -> "publish"
            else -> ""
        }
    )
