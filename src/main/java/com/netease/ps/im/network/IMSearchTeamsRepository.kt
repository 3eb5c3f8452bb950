/*
 * Keeps the search text and page and builds a team-search request from them whenever
 * BaseRepository.request() runs, so each new page needs a new instance.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMSearchTeamsResponse
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class IMSearchTeamsRepository(private val searchText: String, private val page: Int) :
    BaseRepository<IMSearchTeamsResponse>() {
    override fun createRequest(listener: UUNetworkListener<IMSearchTeamsResponse>): UUNetworkRequest<IMSearchTeamsResponse> {
        return IMSearchTeamsRequest(searchText, page, listener)
    }
}
