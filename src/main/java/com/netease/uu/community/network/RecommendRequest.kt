/*
 * Loads one page of the recommend tab from CommunityApi.communityTabRecommend. Param "top_pid" is
 * added after "page" only when topPostId is non-null, so the default null sends page alone, while
 * page 1 with "x" sends both Params.
 */
package com.netease.uu.community.network

import com.netease.ps.framework.network.Param
import com.netease.uu.community.model.response.RecommendResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class RecommendRequest(
    topPostId: String? = null,
    page: Int,
    listener: UUNetworkListener<RecommendResponse>
) : UUNetworkRequest<RecommendResponse>(
    0,
    CommunityApi.communityTabRecommend(),
    if (topPostId == null) arrayOf(Param("page", page))
    else arrayOf(Param("page", page), Param("top_pid", topPostId)),
    null,
    listener
)
