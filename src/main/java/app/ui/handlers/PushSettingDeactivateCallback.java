/*
 * Network callback for switching one push scene off. On success it logs the switch-off click,
 * clears the stored flag for the scene name, and runs the completion runnable if one is given. On
 * a transport error or failure response it passes the scene and runnable to the activity's scene
 * handler instead, so onDone is not run here.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;

import network.NetworkError;
import app.eventlog.EventLogger;
import app.image.AppPrefs;
import app.image.AppUtils2;
import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.model.log.InteractivePushClickLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

public final class PushSettingDeactivateCallback extends NetworkResponseHandler<com.netease.uu.model.response.DeactivatePushResponse> {

    public final String pushType;
    public final Runnable onDone;
    public final MessagePushSettingActivity activity;

    public PushSettingDeactivateCallback(String pushType, Runnable onDone, MessagePushSettingActivity activity) {
        this.pushType = pushType;
        this.onDone = onDone;
        this.activity = activity;
    }

    @Override
    public void handleSuccess(@NonNull com.netease.uu.model.response.DeactivatePushResponse response) {
        EventLogger.Holder.INSTANCE.log(new InteractivePushClickLog(pushType, false));
        // A scene name that matches no case changes no preference, but the log and onDone still
        // run.
        switch (pushType) {
            case "activity":
                AppPrefs.setActivityNoticePushState(false);
                break;
            case "comment":
                AppPrefs.setCommentNoticePushState(false);
                break;
            case "like_and_favorite":
                AppPrefs.setLikeNoticePushState(false);
                break;
            case "game_record":
                AppPrefs.setGameRecordPushState(false);
                break;
            case "IM":
                // The IM scene also turns off refreshing on the shared client before its
                // preference is cleared.
                AppUtils2.client.setRefreshing(false);
                AppPrefs.setImPushEnabled(false);
                break;
        }
        if (onDone != null) onDone.run();
    }

    @Override
    public void onError(@NonNull NetworkError error) {
        activity.sceneHandler.invoke(pushType, onDone);
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse response) {
        activity.sceneHandler.invoke(pushType, onDone);
        return false;
    }

}
