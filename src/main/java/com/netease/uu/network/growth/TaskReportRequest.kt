/*
 * Builds a task-report request whose JSON body always holds the task type's value and holds the
 * platform only when one is given; the listener gets a SimpleResponse.
 */
package com.netease.uu.network.growth

import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.growth.TaskType
import com.netease.uu.model.response.SimpleResponse
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONObject

/**
 * platform defaults to null, so callers may leave it out.
 */
class TaskReportRequest(
    type: TaskType,
    platform: String? = null,
    listener: UUNetworkListener<SimpleResponse>
) : UUNetworkRequest<SimpleResponse>(
    1,
    CommunityApi.taskReport(),
    null,
    createBody(type, platform),
    listener
) {

    companion object {

        private fun createBody(type: TaskType, platform: String?): String {
            return JSONObject().let {
                try {
                    it.put("type", type.value)
                    // A null platform drops the key, which leaves a body such as {"type": value}.
                    platform?.let { p ->
                        it.put("platform", p)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                it
            }.toString()
        }
    }
}
