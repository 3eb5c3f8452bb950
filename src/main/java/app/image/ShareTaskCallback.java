/*
 * Follows up on a share request. On a network error or a failure response it only runs the
 * optional onDone. On success it requests the SHARE task notice when a user is logged in.
 * TaskNoticeCallback handles that request, showing any notice through DisplayTaskNoticeAction and
 * otherwise running onDone, so each path that ends without a notice reaches onDone.
 */
package app.image;

import com.netease.uu.model.growth.TaskType;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SimpleResponse;

import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import network.RequestDispatcher;
import app.growth.TaskRequest;

public final class ShareTaskCallback extends NetworkResponseHandler<SimpleResponse> {
    public final Function0<Unit> $onDone;

    public ShareTaskCallback(Function0<Unit> onDone) {
        super();
        this.$onDone = onDone;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void onError(NetworkError networkError) {
        Function0<Unit> onDone = this.$onDone;
        if (onDone != null) {
            onDone.invoke();
        }
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        Function0<Unit> onDone = this.$onDone;
        if (onDone == null) {
            return false;
        }
        onDone.invoke();
        return false;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void handleSuccess(SimpleResponse simpleResponse) {
        SimpleResponse successResponse = simpleResponse;
        Intrinsics.checkNotNullParameter(successResponse, "response");
        TaskType taskType = TaskType.SHARE;
        DisplayTaskNoticeAction displayTaskNoticeAction = DisplayTaskNoticeAction.INSTANCE;
        Function0<Unit> onDone = this.$onDone;
        // With no user info the task request is skipped and onDone runs at once.
        if (AccountManager.getInstance().getUserInfo() == null) {
            if (onDone != null) {
                onDone.invoke();
            }
        } else {
            // The request uses the app-wide context, and the handler receives the SHARE type, the
            // shared toast action and the same onDone.
            RequestDispatcher.with(AppContextKt.getAppContext()).dispatch(new TaskRequest(taskType, null, new TaskNoticeCallback(taskType, displayTaskNoticeAction, onDone)));
        }
    }
}
