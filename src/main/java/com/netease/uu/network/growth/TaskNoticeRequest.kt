/*
 * Builds a task-notice request whose JSON body is made in the companion object, because the body
 * has to exist before the superclass constructor runs; the listener gets a TaskNoticeResponse.
 */
package com.netease.uu.network.growth

import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.growth.TaskType
import com.netease.uu.model.response.TaskNoticeResponse
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONObject

class TaskNoticeRequest(type: TaskType?, taskId: String?, listener: UUNetworkListener<TaskNoticeResponse>) :
    UUNetworkRequest<TaskNoticeResponse>(
        1,
        CommunityApi.taskNotice(),
        null,
        createBody(type, taskId),
        listener
    ) {

    companion object {

        private fun createBody(type: TaskType?, taskId: String?): String {
            return JSONObject().let {
                try {
                    // Both fields are optional, and a null one leaves its key out, so with both
                    // null the body is {}.
                    type?.let { t ->
                        it.put("type", t.value)
                    }
                    taskId?.let { id ->
                        it.put("task_id", id)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                it
            }.toString()
        }
    }
}
