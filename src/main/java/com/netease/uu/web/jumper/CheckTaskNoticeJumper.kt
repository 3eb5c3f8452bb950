/*
 * Finds the TaskType whose value matches the page's type and asks TaskNoticeUtils for its notice.
 * A collect-post task runs collectPost instead and shows a toast from its callback.
 */
package com.netease.uu.web.jumper

import com.netease.uu.common.R
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.model.growth.TaskType
import com.netease.uu.utils.TaskNoticeUtils
import com.netease.uu.widget.UUToast

class CheckTaskNoticeJumper : Jumper() {
    private val supportMethodList = arrayListOf("check_task_notice")

    override fun doJump(fragment: WebViewFragment): Boolean {
        val type = getParamString("type")
        val taskId = getParamString("task_id")
        // Returns early only when both are absent. An empty type with a task_id goes on, and an
        // unmatched type is ignored below.
        if ((type == null || type.isEmpty()) && taskId == null) {
            return true
        }

        var taskType: TaskType? = null
        for (enum in TaskType.values()) {
            if (enum.value == type) {
                taskType = enum
                break
            }
        }

        if (taskType == null) {
            return true
        }

        if (taskType == TaskType.COLLECT_POST) {
            TaskNoticeUtils.collectPost {
                // The callback may run after the fragment is detached, when getString would throw,
                // so the toast is skipped then.
                if (fragment.isAdded) {
                    UUToast.display(fragment.getString(R.string.already_add_favorite_and_publish))
                }
            }
            return true
        }

        TaskNoticeUtils.requestTaskNoticeIfNeed(taskType, taskId)
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }
}
