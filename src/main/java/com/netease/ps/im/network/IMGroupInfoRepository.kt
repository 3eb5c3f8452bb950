/*
 * Keeps a gids list so that each request() call builds an IMGroupInfoRequest for those ids and
 * suspends until it settles.
 */
package com.netease.ps.im.network

import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class IMGroupInfoRepository(private val gids: List<String>) : BaseRepository<IMGroupInfoResponse>() {
    override fun createRequest(listener: UUNetworkListener<IMGroupInfoResponse>): UUNetworkRequest<IMGroupInfoResponse> {
        return IMGroupInfoRequest(gids, listener)
    }
}
