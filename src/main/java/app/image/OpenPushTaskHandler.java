/*
 * After a successful response, this handler sends a TaskRequest of type OPEN_PUSH for a signed-in
 * user, but only when OpenPushCondition, built from the stored task notice state, allows it.
 * Failure responses and network errors are otherwise ignored.
 */
package app.image;

import androidx.annotation.NonNull;

import network.NetworkError;
import network.RequestDispatcher;
import app.growth.TaskRequest;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.model.growth.TaskNoticeState;
import com.netease.uu.model.growth.TaskType;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

public final class OpenPushTaskHandler extends NetworkResponseHandler {
    @Override
    public void handleSuccess(@NonNull UUNetworkResponse response) {
        TaskNoticeState state = AppPrefs.getGrowthTaskNoticeState();
		TaskType type = TaskType.OPEN_PUSH;
		OpenPushCondition condition = new OpenPushCondition(state);
		ExposeTaskNoticeHandler handler = new ExposeTaskNoticeHandler(state);
        // The condition is evaluated only when user info is present, and its result is unboxed to
        // a boolean.
        if (AccountManager.getInstance().getUserInfo() != null && (Boolean) condition.invoke()) {
    		RequestDispatcher.getInstance(AppContextKt.getAppContext()).addRequest(new TaskRequest(type, null,
                        new TaskNoticeCallback(type, handler, null)));
        }
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse response) {
        return false;
    }

    @Override
    public void onError(@NonNull NetworkError error) {
    }
}
