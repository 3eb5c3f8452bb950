/*
 * Fetches operation window data from CommunityApi.operationWindow with no Params and no body, and
 * delivers an OperationWindowResponse to the listener.
 */
package com.netease.uu.community.network

import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.OperationWindowResponse
import com.netease.uu.network.UUNetworkRequest

class OperationWindowRequest(listener: UUNetworkListener<OperationWindowResponse>) :
    UUNetworkRequest<OperationWindowResponse>(
        0,
        CommunityApi.operationWindow(),
        null,
        null,
        listener
    )
