/*
 * Fetches one page of the favorite listing (tab 0) or the publish listing (any other tab) with a
 * GET and no body.
 */
package com.netease.uu.network.community

import com.android.volley.Request.Method.GET
import com.netease.ps.framework.network.Param
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.CollectionListResponse
import com.netease.uu.network.UUNetworkRequest

class GetCollectionRequest(
    tab: Int,
    page: Int,
    count: Int?,
    type: Int? = null,
    listener: UUNetworkListener<CollectionListResponse>
) : UUNetworkRequest<CollectionListResponse>(
    GET,
    if (tab == 0) CommunityApi.getFavoriteListing() else CommunityApi.getPublishListing(),
    makeParams(page, count, type),
    null,
    listener
) {

    companion object {
        /**
         * page is always sent, and count and type only when they are non-null. For example, page
         * 2, count null and type 1 give page=2, then type=1.
         */
        private fun makeParams(page: Int, count: Int?, type: Int?): Array<Param> {
            val params = mutableListOf<Param>()
            params.add(Param("page", page))
            count?.let { params.add(Param("count", it)) }
            type?.let { params.add(Param("type", type)) }
            return params.toTypedArray()
        }
    }
}
