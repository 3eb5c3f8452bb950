/*
 * Defines a GET to the team-icons URL with no body or parameters, and reports the result to the
 * supplied listener.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMTeamIconsResponse
import com.netease.ps.im.network.api.Url
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class IMTeamIconsRequest(listener: UUNetworkListener<IMTeamIconsResponse>) :
    UUNetworkRequest<IMTeamIconsResponse>(
        0 /* GET */, Url.imTeamIcons(), null, null,
        listener
    )
