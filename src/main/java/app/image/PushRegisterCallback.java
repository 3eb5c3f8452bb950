/*
 * Receives the server's answer to a push registration and reports it through the optional
 * ResultCallback in PushRegisterParams. A network error reports a retry message from resources,
 * and a failure response passes the server's message on. A success marks push as enabled, reports
 * success, then sends an OPEN_PUSH task request handled by OpenPushTaskHandler. Each outcome also
 * writes a feedback log line under the PUSH tag.
 */
package app.image;

import androidx.annotation.NonNull;

import app.eventlog.FeedbackLogger;
import app.ui.callback.NetworkResponseHandler;
import app.ui.callback.ResultCallback;
import com.netease.sj.R;
import com.netease.uu.model.growth.TaskType;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SimpleResponse;
import network.NetworkError;
import network.RequestDispatcher;
import requests.OpenPushTaskRequest;

public final class PushRegisterCallback extends NetworkResponseHandler<SimpleResponse> {
    public final PushRegisterParams $params;

    public PushRegisterCallback(PushRegisterParams pushRegisterParams) {
        super();
        this.$params = pushRegisterParams;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void onError(@NonNull NetworkError networkError) {
        FeedbackLogger.Holder.INSTANCE.log("PUSH", "\u63a8\u9001\u6ce8\u518c\u5931\u8d25 0");
        ResultCallback resultCallback = this.$params.callback;
        if (resultCallback != null) {
            // The message comes from the activity held in the params, so that activity must still
            // be usable when the error arrives.
            resultCallback.onResult(false, this.$params.activity.getString(R.string.network_error_retry));
        }
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        FeedbackLogger.Holder.INSTANCE.log("PUSH", "\u63a8\u9001\u6ce8\u518c\u5931\u8d25");
        ResultCallback resultCallback = this.$params.callback;
        if (resultCallback != null) {
            resultCallback.onResult(false, failureResponse.message);
        }
        return false;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void handleSuccess(@NonNull SimpleResponse simpleResponse) {
        SimpleResponse successResponse = simpleResponse;
        FeedbackLogger.Holder.INSTANCE.log("PUSH", "\u63a8\u9001\u6ce8\u518c\u6210\u529f");
        // The flag is saved before the callback runs, so code started from onResult already sees
        // push as enabled.
        AppPrefs.setUniPushEnabled(true);
        ResultCallback resultCallback = this.$params.callback;
        if (resultCallback != null) {
            resultCallback.onResult(true, successResponse.message);
        }
        // This task request is sent on every successful registration, after the caller has been
        // told the result.
        RequestDispatcher.with(this.$params.activity).dispatch(new OpenPushTaskRequest(TaskType.OPEN_PUSH, null, new OpenPushTaskHandler()));
    }
}
