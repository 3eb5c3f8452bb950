package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

/**
 * 帖子详情 - 工具栏 - 点赞按钮
 *
 * @param communityId coid
 * @param number      显示文案的数量
 * @param like        0 - 取消点赞
 *                    1 - 点赞
 */
class PostDetailToolBarLikeLog(communityId: String, postId: String, number: Int, like: Boolean) :
    OthersLogKt(
        "POST_DETAIL_TOOLBAR_LIKE",
        "coid" to communityId,
        "post_id" to postId,
        "number" to number,
        "state" to if (like) 1 else 0
    )
