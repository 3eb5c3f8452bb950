/*
 * Builds a user-upgrade-check request with no params or body, and hands the answer to the listener
 * as a UserUpgradeCheckResponse.
 */
package com.netease.uu.network.growth

import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.UserUpgradeCheckResponse
import com.netease.uu.network.UUNetworkRequest

class UserUpgradeCheckRequest(listener: UUNetworkListener<UserUpgradeCheckResponse>) :
    UUNetworkRequest<UserUpgradeCheckResponse>(
        1,
        CommunityApi.userUpgradeCheck(),
        null,
        null,
        listener
    )
