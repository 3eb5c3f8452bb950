/*
 * Provides the team-icons GET request to BaseRepository, so callers can wait for the icons
 * response with a single suspending request() call.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMTeamIconsResponse
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class IMTeamIconsRepository : BaseRepository<IMTeamIconsResponse>() {
    override fun createRequest(listener: UUNetworkListener<IMTeamIconsResponse>): UUNetworkRequest<IMTeamIconsResponse> {
        return IMTeamIconsRequest(listener)
    }
}
