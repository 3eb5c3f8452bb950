/*
 * Reads zone info from CommunityApi.getZoneInfo with the recommend flag as Param "recommend".
 * ModifyZoneInfoRequest writes to the same endpoint with a JSON body.
 */
package com.netease.uu.community.network

import com.netease.ps.framework.network.Param
import com.netease.uu.community.model.response.ZoneInfoResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class GetZoneInfoRequest(
    recommend: Boolean,
    listener: UUNetworkListener<ZoneInfoResponse>
) : UUNetworkRequest<ZoneInfoResponse>(
    0,
    CommunityApi.getZoneInfo(),
    arrayOf(Param("recommend", recommend)),
    null,
    listener
)
