/*
 * POSTs the given gids to the groups-info URL, building the JSON body inline as a superclass
 * constructor argument.
 */
package com.netease.ps.im.network

import com.netease.ps.im.network.api.Url
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class IMGroupInfoRequest @Throws(JSONException::class) constructor(
    gids: List<String>,
    listener: UUNetworkListener<IMGroupInfoResponse>
) :
    UUNetworkRequest<IMGroupInfoResponse>(
        1 /* POST */,
        Url.imGroupsInfo(),
        null,
        JSONObject().apply {
            try {
                val gidsJSONArray = JSONArray()
                for (gid in gids) {
                    gidsJSONArray.put(gid)
                }
                // Unlike the combinations request, the gids key is always written, so an empty
                // list sends {"gids":[]}, and any exception is only printed, leaving the object
                // partly filled.
                put("gids", gidsJSONArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.toString(),
        listener
    )
