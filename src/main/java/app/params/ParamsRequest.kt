package app.params

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import com.netease.uu.model.response.SimpleResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reports the growth tasks a scheme completes when it is opened: the setup's activity_task_schemes
 * maps a scheme to task types (publish_post, follow_community, ...). They go to the task report
 * path as "types"; nobody waits for the reply.
 */
class ParamsRequest(types: List<String>?) :
        ApiRequest2<SimpleResponse>(1, buildUrl(), null, buildBody(types), null) {
    companion object {
        private fun buildUrl(): String {
            return "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1" +
                    "/growth/task_report"
        }

        private fun buildBody(types: List<String>?): String {
            val array = JSONArray()
            types?.forEach { array.put(it) }
            return JSONObject().put("types", array).toString()
        }
    }
}
