/*
 * Asks CommunityApi.boostWebView for the data tied to one id, sent as the single Param "id" with
 * no body and 0 as the first constructor argument.
 */
package com.netease.uu.community.network

import com.netease.ps.framework.network.Param
import com.netease.uu.community.model.response.BoostWebViewResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class BoostWebViewRequest(id: String, listener: UUNetworkListener<BoostWebViewResponse>) :
    UUNetworkRequest<BoostWebViewResponse>(
        0,
        CommunityApi.boostWebView(),
        arrayOf(Param("id", id)),
        null,
        listener
    )
