package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

/**
 * 帖子封面点击
 */
class PostCoverClickLog(postId: String) : OthersLogKt(
    "CLICK_POST_COVER",
    "post_id" to postId
)
