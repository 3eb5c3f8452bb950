/*
 * Posts a list of zone ids under the key mine to the same zone/mine path that ZoneMineRequest
 * reads, but passes 1 instead of 0 as the first argument.
 */
package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.SimpleResponse
import org.json.JSONArray
import org.json.JSONObject

class ZoneMineSetRequest(ids: List<String>?, listener: NetworkResponseHandler<SimpleResponse>?) :
        ApiRequest2<SimpleResponse>(1, buildUrl(), null, buildBody(ids), listener) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/zone/mine"
        }


        private fun buildBody(ids: List<String>?): String? {
            val json = JSONObject()
            try {
                val array = JSONArray()
                // A null ids list throws here and is caught, so the body is sent as {}. An empty
                // list gives {"mine":[]}.
                for (id in ids!!) {
                    array.put(id)
                }
                json.put("mine", array)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json.toString()
        }
    }

}
