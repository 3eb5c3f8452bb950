/*
 * Loads one page of zone data: the zone id is passed to CommunityApi.getZoneData to form the
 * endpoint, and the page is sent as Param "page".
 */
package com.netease.uu.community.network

import com.netease.ps.framework.network.Param
import com.netease.uu.community.model.response.CommunityZoneDataResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class CommunityZoneDataRequest(
    zoneId: String,
    page: Int,
    listener: UUNetworkListener<CommunityZoneDataResponse>
) : UUNetworkRequest<CommunityZoneDataResponse>(
    0,
    CommunityApi.getZoneData(zoneId),
    arrayOf(Param("page", page)),
    null,
    listener
)
