package app.growth;

import androidx.annotation.Nullable;

import com.netease.uu.model.growth.TaskType;
import com.netease.uu.model.response.TaskNoticeResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;
import network.RequestParam;

/**
 * Asks for the growth task notice (the reward tip) of a task the user just did. Both fields are
 * optional: a null type or task id leaves its key out of the body.
 */
public final class TaskRequest extends ApiRequest2<TaskNoticeResponse> {
    public TaskRequest(@Nullable TaskType type, @Nullable String taskId,
                       @Nullable NetworkResponseHandler<TaskNoticeResponse> handler) {
        super(1, HostUrls.getCoreBaseUrl() + "/a/v1/growth/task/task_notice", (RequestParam[]) null,
                buildBody(type, taskId), handler);
    }

    private static String buildBody(@Nullable TaskType type, @Nullable String taskId) {
        JSONObject body = new JSONObject();
        try {
            if (type != null) {
                body.put("type", type.getValue());
            }
            if (taskId != null) {
                body.put("task_id", taskId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }
}
