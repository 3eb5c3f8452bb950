package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

/**
 * 帖子详情 - 工具栏 - 收藏按钮
 *
 * @param communityId coid
 * @param number      显示文案的数量
 * @param favorite    记为 state：0 - 取消收藏
 *                               1 - 收藏
 */
class PostDetailToolBarFavoriteLog(
    communityId: String,
    postId: String,
    number: Int,
    favorite: Boolean
) : OthersLogKt(
    "POST_DETAIL_TOOLBAR_FAVORITE",
    "coid" to communityId,
    "post_id" to postId,
    "number" to number,
    "state" to if (favorite) 1 else 0
)
