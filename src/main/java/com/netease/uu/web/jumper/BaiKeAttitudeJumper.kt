/*
 * Sends the page's useful flag for the given id through BaikeAttitudeRequest. Nothing is reported
 * back to the page, and errors are only printed.
 */
package com.netease.uu.web.jumper

import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.SimpleResponse
import com.netease.uu.network.BaikeAttitudeRequest
import h.b.c.w

class BaiKeAttitudeJumper : Jumper() {
    private val supportMethodList = arrayListOf("baike_attitude")

    override fun doJump(fragment: WebViewFragment): Boolean {
        val id = getParamString("id")
        // Requires data to be a JSON object with a boolean useful field; null data or a missing
        // field throws here, before any request is queued.
        val jsonObject = data!!.asJsonObject
        val useful = jsonObject["useful"].asBoolean
        fragment.addRequest(
            BaikeAttitudeRequest(useful, id, object : UUNetworkListener<SimpleResponse>() {
                override fun onSuccess(response: SimpleResponse) {

                }

                override fun onFailure(response: FailureResponse<SimpleResponse>): Boolean {
                    return false
                }

                override fun onError(error: w) {
                    error.printStackTrace()
                }

            })
        )
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }
}
