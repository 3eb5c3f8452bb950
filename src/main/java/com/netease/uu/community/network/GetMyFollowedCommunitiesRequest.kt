/*
 * Loads one page of followed communities from CommunityApi.getMyFollowedCommunities, sending only
 * Param "page" and sharing CommunityListResponse with the list and search requests.
 */
package com.netease.uu.community.network

import com.netease.ps.framework.network.Param
import com.netease.uu.community.model.response.CommunityListResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class GetMyFollowedCommunitiesRequest(
    page: Int,
    listener: UUNetworkListener<CommunityListResponse>
) : UUNetworkRequest<CommunityListResponse>(
    0,
    CommunityApi.getMyFollowedCommunities(),
    arrayOf(Param("page", page)),
    null,
    listener
)
