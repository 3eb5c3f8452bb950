/*
 * Pages through the communities of one category: the category id is passed to
 * CommunityApi.getCommunityList to form the endpoint, while page and checkEntry go as Params
 * "page" and "check_entry", the same pair SearchCommunitiesRequest sends.
 */
package com.netease.uu.community.network

import com.netease.ps.framework.network.Param
import com.netease.uu.community.model.response.CommunityListResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class GetCommunityListRequest(
    categoryId: String,
    page: Int,
    checkEntry: Boolean,
    listener: UUNetworkListener<CommunityListResponse>
) : UUNetworkRequest<CommunityListResponse>(
    0,
    CommunityApi.getCommunityList(categoryId),
    arrayOf(
        Param("page", page),
        Param("check_entry", checkEntry)
    ),
    null,
    listener
)
