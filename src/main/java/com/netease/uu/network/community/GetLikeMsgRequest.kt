/*
 * Fetches liked messages with a GET that carries page, count and t and no body, and hands a
 * LikeMsgResponse to the listener.
 */
package com.netease.uu.network.community

import com.android.volley.Request.Method.GET
import com.netease.ps.framework.network.Param
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.LikeMsgResponse
import com.netease.uu.network.UUNetworkRequest

class GetLikeMsgRequest(page: Int, count: Int, timeStamp: Long, listener: UUNetworkListener<LikeMsgResponse>)
    : UUNetworkRequest<LikeMsgResponse>(
        GET,
        CommunityApi.getLikeMsg(),
        makeParams(page, count, timeStamp),
        null,
        listener
) {

    companion object {
        /**
         * Returns page, count and t in that order, so page 1, count 20 and t 0 become page=1,
         * count=20, t=0.
         */
        private fun makeParams(page: Int, count: Int, timeStamp: Long): Array<Param>? {
            val params = mutableListOf<Param>()
            params.add(Param("page", page))
            params.add(Param("count", count))
            params.add(Param("t", timeStamp))

            return if(params.isEmpty()) null else params.toTypedArray()
        }
    }
}
