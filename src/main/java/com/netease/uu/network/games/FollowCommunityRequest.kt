/*
 * Builds a request for the follow-community URL made from the given community id, with no params
 * or body, and hands a FollowCommunityResponse to the listener.
 */
package com.netease.uu.network.games

import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.FollowCommunityResponse
import com.netease.uu.network.UUNetworkRequest

class FollowCommunityRequest(communityId: String, listener: UUNetworkListener<FollowCommunityResponse>) :
    UUNetworkRequest<FollowCommunityResponse>(
        1,
        CommunityApi.followCommunity(communityId),
        null,
        null,
        listener
    )
