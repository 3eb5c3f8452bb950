/*
 * Requests community categories from CommunityApi.getCommunityCategories, with needRecent sent as
 * Param "need_recent" and no body, and the reply parsed into a CommunityCategoryResponse.
 */
package com.netease.uu.community.network

import com.netease.ps.framework.network.Param
import com.netease.uu.community.model.response.CommunityCategoryResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class GetCommunityCategoryRequest(
    needRecent: Boolean,
    listener: UUNetworkListener<CommunityCategoryResponse>
) : UUNetworkRequest<CommunityCategoryResponse>(
    0,
    CommunityApi.getCommunityCategories(),
    arrayOf(Param("need_recent", needRecent)),
    null,
    listener
)
