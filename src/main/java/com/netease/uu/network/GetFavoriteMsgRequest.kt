/*
 * Builds a GET for favorite messages with no body, sending page, count and a timestamp as Param
 * values; the listener receives a FavoriteMsgResponse.
 */
package com.netease.uu.network

import com.netease.ps.framework.network.Param
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.FavoriteMsgResponse

class GetFavoriteMsgRequest(
    page: Int,
    count: Int,
    timeStamp: Long,
    listener: UUNetworkListener<FavoriteMsgResponse>
) :
    UUNetworkRequest<FavoriteMsgResponse>(
        Method.GET,
        CommunityApi.getFavoriteMsg(),
        makeParams(page, count, timeStamp),
        null,
        listener
    ) {
    companion object {
        /**
         * Returns the three params in the order page, count, t, so page 1, count 20 and timeStamp
         * 0 give page=1, count=20, t=0.
         */
        private fun makeParams(
            page: Int,
            count: Int,
            timeStamp: Long
        ): Array<Param>? {
            val params: MutableList<Param> = ArrayList()
            params.add(Param("page", page))
            params.add(Param("count", count))
            params.add(Param("t", timeStamp))
            return if (params.isEmpty()) null else params.toTypedArray()
        }
    }
}
