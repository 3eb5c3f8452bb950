/*
 * Handles the reply to a request that turns on one push category, named by action. A failure or
 * network error hands the action and callback back to the activity's sceneHandler. Success logs
 * the click, stores the enabled state for the matching category in AppPrefs, then runs the
 * optional callback.
 */
package app.ui.handlers;

import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.model.log.InteractivePushClickLog;
import com.netease.uu.model.response.ActivatePushResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.eventlog.EventLogger;
import app.image.AppPrefs;
import app.image.AppUtils2;
import app.ui.callback.NetworkResponseHandler;
import app.ui.callback.SearchContract;

public final class InteractivePushCallback extends NetworkResponseHandler<com.netease.uu.model.response.ActivatePushResponse> {
    public final MessagePushSettingActivity activity;
    /**
     * The category key. On success it chooses which preference is written; for example, "comment"
     * turns on the comment-notice push state.
     */
    public final String action;
    /**
     * May be null. It runs only at the end of a successful reply.
     */
    public final Runnable callback;

    public InteractivePushCallback(String str, Runnable runnable, MessagePushSettingActivity messagePushSettingActivity) {
        this.action = str;
        this.callback = runnable;
        this.activity = messagePushSettingActivity;
    }

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        // A failure and a network error both take this path, passing the same action and callback
        // to sceneHandler. The callback is not run here.
        this.activity.sceneHandler.invoke(this.action, this.callback);
        return false;
    }

    @Override
    public final void handleSuccess(com.netease.uu.model.response.ActivatePushResponse uUNetworkResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ActivatePushResponse) uUNetworkResponse, "response");
        EventLogger.Holder.INSTANCE.log(new InteractivePushClickLog(this.action, true));
        String str = this.action;
        // Switching on a null String throws NullPointerException. Unknown keys reach default, so
        // they are only logged and then run the callback.
        switch (str) {
            case "activity":
                AppPrefs.setActivityNoticePushState(true);
                break;
            case "game_record":
                AppPrefs.setGameRecordPushState(true);
                break;
            case "IM": {
                // This branch does not force true. It copies the current isImEnabled value into
                // both the client's refreshing state and the IM push preference.
                boolean isImEnabled = AppPrefs.isImEnabled();
                SearchContract searchContract = AppUtils2.client;
                if (searchContract != null) {
                    searchContract.setRefreshing(isImEnabled);
                    AppPrefs.setImPushEnabled(isImEnabled);
                    break;
                } else {
                    // Reached only when AppUtils2.client was never set. It throws before the
                    // preference is written, so the callback does not run.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("combineInterface");
                    throw null;
                }
            }
            case "comment":
                AppPrefs.setCommentNoticePushState(true);
                break;
            case "like_and_favorite":
                AppPrefs.setLikeNoticePushState(true);
                break;
            default:
                break;
        }
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void onError(network.NetworkError error) {
        this.activity.sceneHandler.invoke(this.action, this.callback);
    }
}
