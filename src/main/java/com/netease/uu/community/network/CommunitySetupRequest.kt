/*
 * Fetches community setup data from CommunityApi.communitySetup with no Params and no body, and
 * delivers the result to the listener as a CommunitySetupResponse.
 */
package com.netease.uu.community.network

import com.netease.uu.community.model.response.CommunitySetupResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class CommunitySetupRequest(listener: UUNetworkListener<CommunitySetupResponse>) :
    UUNetworkRequest<CommunitySetupResponse>(
        0,
        CommunityApi.communitySetup(),
        null,
        null,
        listener
    )
