package requests;

import androidx.annotation.Nullable;

import com.netease.uu.model.growth.TaskType;
import com.netease.uu.model.response.SimpleResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;
import network.RequestParam;

/**
 * Reports a growth task as done (the task report path, as TaskReportRequest): the type always, the
 * platform only when given. The reward tip is asked for afterwards with a TaskRequest.
 */
public final class OpenPushTaskRequest extends ApiRequest2<SimpleResponse> {
    public OpenPushTaskRequest(TaskType type, @Nullable String platform,
                               @Nullable NetworkResponseHandler<SimpleResponse> handler) {
        super(1, HostUrls.getCoreBaseUrl() + "/a/v1/growth/task_report", (RequestParam[]) null,
                buildBody(type, platform), handler);
    }

    private static String buildBody(TaskType type, @Nullable String platform) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type.getValue());
            if (platform != null) {
                body.put("platform", platform);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }
}
