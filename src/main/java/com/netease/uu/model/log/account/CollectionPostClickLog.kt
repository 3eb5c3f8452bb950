package com.netease.uu.model.log.account

import com.netease.uu.model.log.OthersLogKt

/**
 * 位置 收藏与浏览历史入口“帖子Tab”的帖子封面
 *
 * @param communityId 同时记为 gid 与 coid
 * @param tab         0：favorite
 *                    1：publish
 *                    其他：空字符串
 */
class CollectionPostClickLog(communityId: String, postId: String, tab: Int) :
    OthersLogKt(
        "COLLECTION_POST_CLICK",
        "gid" to communityId,
        "coid" to communityId,
        "post_id" to postId,
        "from" to when (tab) {
            /**
             * Any tab other than 0 or 1 still sends the event, with an empty "from" value.
             */
            0 -> "favorite"
            1 -> "publish"
            else -> ""
        }
    )
