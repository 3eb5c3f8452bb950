/*
 * Searches communities by keyword through CommunityApi.searchCommunities, sending keyWord, page
 * and checkEntry as Params "text", "page" and "check_entry" with no body. It receives the same
 * CommunityListResponse as GetCommunityListRequest.
 */
package com.netease.uu.community.network

import com.netease.ps.framework.network.Param
import com.netease.uu.community.model.response.CommunityListResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class SearchCommunitiesRequest(
    keyWord: String,
    page: Int,
    checkEntry: Boolean,
    listener: UUNetworkListener<CommunityListResponse>
) : UUNetworkRequest<CommunityListResponse>(
    0,
    CommunityApi.searchCommunities(),
    arrayOf(
        Param("text", keyWord),
        Param("page", page),
        Param("check_entry", checkEntry)
    ),
    null,
    listener
)
