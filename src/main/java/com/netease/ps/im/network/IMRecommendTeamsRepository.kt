/*
 * Takes a group id and page number and passes them to a new IMRecommendTeamsRequest whenever
 * BaseRepository needs one. Because page is fixed, fetching another page needs another instance.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMRecommendTeamsResponse
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class IMRecommendTeamsRepository(private val groupId: String, private val page: Int) :
    BaseRepository<IMRecommendTeamsResponse>() {
    override fun createRequest(listener: UUNetworkListener<IMRecommendTeamsResponse>): UUNetworkRequest<IMRecommendTeamsResponse> {
        return IMRecommendTeamsRequest(groupId, page, listener)
    }
}
