package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

/**
 * 帖子详情 - 工具栏 - 评论按钮
 *
 * @param communityId coid
 * @param number      显示文案的数量
 */
class PostDetailToolBarCommentLog(communityId: String, postId: String, number: Int) : OthersLogKt(
    "POST_DETAIL_TOOLBAR_COMMENT",
    "coid" to communityId,
    "post_id" to postId,
    "number" to number
)
