/*
 * Builds a request for the unfollow-community URL made from the community id, with no params or
 * body, and reports the same FollowCommunityResponse type that following uses.
 */
package com.netease.uu.network.games

import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.FollowCommunityResponse
import com.netease.uu.network.UUNetworkRequest

class UnfollowCommunityRequest(communityId: String, listener: UUNetworkListener<FollowCommunityResponse>) :
    UUNetworkRequest<FollowCommunityResponse>(
        1,
        CommunityApi.unfollowCommunity(communityId),
        null,
        null,
        listener
    )
