package com.netease.uu.model.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.growth.TaskNotice;

/**
 * The reply to a task notice request: the reward tip of the task, or none when the task gives
 * nothing (already done, or not counted).
 */
public class TaskNoticeResponse extends UUNetworkResponse {
    @Nullable
    @SerializedName("task_notice")
    @Expose
    public TaskNotice taskNotice;

    @Nullable
    public TaskNotice getTaskNotice() {
        return taskNotice;
    }

    @Override
    public boolean isValid() {
        return status != null && status.equals(Status.OK);
    }

    @Override
    public String toString() {
        return "TaskNoticeResponse{status=" + status + ", taskNotice=" + taskNotice + "}";
    }
}
