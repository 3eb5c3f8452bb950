/*
 * Keeps the search text and page, and builds a new group-search request from them on each
 * request() call. That call suspends until the search response or failure arrives.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMSearchGroupsResponse
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class IMSearchGroupsRepository(
    private val searchText: String, private val page: Int
) : BaseRepository<IMSearchGroupsResponse>() {
    override fun createRequest(listener: UUNetworkListener<IMSearchGroupsResponse>): UUNetworkRequest<IMSearchGroupsResponse> {
        return IMSearchGroupsRequest(searchText, page, listener)
    }
}
