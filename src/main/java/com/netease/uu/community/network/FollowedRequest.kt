/*
 * Loads the followed tab from CommunityApi.communityTabFollowed, sending the header flag as Param
 * "header" and tm as Param "t". IncrementFollowedRequest posts a body to the same endpoint.
 */
package com.netease.uu.community.network

import com.netease.ps.framework.network.Param
import com.netease.uu.community.model.response.FollowedResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class FollowedRequest(
    header: Boolean,
    tm: Long,
    listener: UUNetworkListener<FollowedResponse>
) : UUNetworkRequest<FollowedResponse>(
    0,
    CommunityApi.communityTabFollowed(),
    arrayOf(Param("header", header), Param("t", tm)),
    null,
    listener
)
