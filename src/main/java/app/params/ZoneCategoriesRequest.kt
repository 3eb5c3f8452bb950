/*
 * Posts the header_t and categories_t timestamps as JSON to a community zone categories path whose
 * last segment is the categories string.
 */
package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.IncrementRefreshZoneHeaderResponse
import org.json.JSONObject

class ZoneCategoriesRequest(categories: String?, headerT: Long, categoriesT: Long, listener: NetworkResponseHandler<IncrementRefreshZoneHeaderResponse>?) :
        ApiRequest2<IncrementRefreshZoneHeaderResponse>(1, buildUrl(categories), null, buildBody(headerT, categoriesT), listener) {
    companion object {
        /**
         * categories is appended as given, so a null value puts the text null in the path, as in
         * .../zone/categories/null.
         */
        private fun buildUrl(categories: String?): String? {
            return HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY) + "/a/v1" +
                    "/zone/categories/" + categories
        }

        private fun buildBody(headerT: Long, categoriesT: Long): String? {
            val json = JSONObject()
            try {
                // Both timestamps are always sent, even when they are 0, because Long puts take no
                // null.
                json.put("header_t", headerT)
                json.put("categories_t", categoriesT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json.toString()
        }

    }

}
