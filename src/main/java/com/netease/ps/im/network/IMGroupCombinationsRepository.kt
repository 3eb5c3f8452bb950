/*
 * Keeps a gids list and builds a new combinations request from it each time BaseRepository asks,
 * so one instance can be requested again with the same ids.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMGroupCombinationsResponse
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class IMGroupCombinationsRepository(private val gids: ArrayList<String>) :
    BaseRepository<IMGroupCombinationsResponse>() {
    override fun createRequest(listener: UUNetworkListener<IMGroupCombinationsResponse>): UUNetworkRequest<IMGroupCombinationsResponse> {
        return IMGroupCombinationsRequest(gids, listener)
    }
}
