/*
 * Fetches recommended communities from CommunityApi.getRecommendCommunities, passing the fixed
 * flag as Param "fixed" and no body. The reply arrives as a GetRecommendCommunityResponse.
 */
package com.netease.uu.community.network

import com.netease.ps.framework.network.Param
import com.netease.uu.community.model.response.GetRecommendCommunityResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class GetRecommendRequest(
    fixed: Boolean,
    listener: UUNetworkListener<GetRecommendCommunityResponse>
) : UUNetworkRequest<GetRecommendCommunityResponse>(
    0,
    CommunityApi.getRecommendCommunities(),
    arrayOf(Param("fixed", fixed)),
    null,
    listener
)
