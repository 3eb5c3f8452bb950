/*
 * Posts a moments query whose JSON body holds a mids list and a time t. A non-null userId selects
 * the personal moments path and adds user_id to the body. A null userId uses the account moments
 * path.
 */
package app.params

import app.api.ApiRequest2
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.utils.TimeUtils
import com.netease.uu.model.response.AccountMomentResponse
import org.json.JSONArray
import org.json.JSONObject

class AccountMomentsRequest(userId: String?, mids: List<String?>?, time: Long, latest: Boolean, listener: NetworkResponseHandler<AccountMomentResponse>?) :
        ApiRequest2<AccountMomentResponse>(1, buildUrl(userId), null, buildBody(userId, mids, time, latest), listener) {
    companion object {
        private fun buildUrl(userId: String?): String {
            return if (userId != null) {
                "${HostUrls.getCoreBaseUrl()}/a/v1" +
                        "/personal/moments"
            } else {
                "${HostUrls.getCoreBaseUrl()}/a/v1" +
                        "/account/moments"
            }
        }

        private fun buildBody(userId: String?, mids: List<String?>?, time: Long, latest: Boolean): String? {
            val json = JSONObject()
            try {
                val mids_array = JSONArray()
                // A null mids list throws here, before anything is put. The catch prints it, so
                // the body is {}, with no t or user_id.
                for (mid in mids!!) {
                    mids_array.put(mid)
                }
                json.put("mids", mids_array)
                // When latest is true, t is sent as 0 whatever time holds. Otherwise time is
                // converted by TimeUtils.getUnixTimeFromBootTime.
                json.put("t", if (latest) 0L else TimeUtils.getUnixTimeFromBootTime(time))
                if (userId != null) json.put("user_id", userId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json.toString()
        }

    }

}
