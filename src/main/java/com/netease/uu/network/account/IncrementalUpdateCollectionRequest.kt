/*
 * Builds a POST that asks for collection changes since a given time, sending the pid and sid lists
 * in a JSON body. The tab picks the endpoint: 0 means the favorite listing, and any other value
 * means the publish listing.
 */
package com.netease.uu.network.account

import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.IncrementalUpdateCollectionResponse
import com.netease.uu.network.UUNetworkRequest
import com.netease.uu.utils.TimeUtils
import org.json.JSONArray
import org.json.JSONObject

class IncrementalUpdateCollectionRequest(
    tab: Int,
    pidList: List<String>? = null,
    sidList: List<String>? = null,
    lastRequestTime: Long,
    type: Int? = null,
    listener: UUNetworkListener<IncrementalUpdateCollectionResponse>
) :
    UUNetworkRequest<IncrementalUpdateCollectionResponse>(
        Method.POST,
        if (tab == 0) CommunityApi.getFavoriteListing() else CommunityApi.getPublishListing(),
        null,
        makeContent(pidList, sidList, lastRequestTime, type),
        listener
    ) {
    companion object {
        private fun makeContent(
            pidList: List<String>?,
            sidList: List<String>?,
            lastRequestTime: Long,
            type: Int?
        ): String {
            val data = JSONObject()
            try {
                // lastRequestTime is converted by TimeUtils.getUnixTimeFromBootTime before it is
                // sent as t.
                data.put("t", TimeUtils.getUnixTimeFromBootTime(lastRequestTime))
                val jsonPids = JSONArray()
                // A null list still sends an empty array, so the pids and sids keys are always
                // present.
                pidList?.forEach {
                    jsonPids.put(it)
                }
                data.put("pids", jsonPids)

                val jsonSids = JSONArray()
                sidList?.forEach {
                    jsonSids.put(it)
                }
                data.put("sids", jsonSids)

                // type is sent only when it is non-null, so with type null the body holds just t,
                // pids and sids.
                type?.let {
                    data.put("type", type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data.toString()
        }
    }
}
