package app.image;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.netease.nim.mixpush.PushListener;
import app.push2.PushHelper;
import app.ui.callback.ResultCallback;

/**
 * Carries the optional result callback and the activity that PushRegisterCallback reads.
 */
public final class PushRegisterParams implements PushListener {
    public final ResultCallback callback;
    public final Activity activity;

    public PushRegisterParams(ResultCallback resultCallback, Activity activity) {
        this.callback = resultCallback;
        this.activity = activity;
    }

    /** Notifications are off: the request ends as cancelled. */
    @Override
    public void onNotificationPermissionDenied() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /** A reg id handed over this way is stored and subscribed like the channels' own. */
    @Override
    public void onRegIdFetched(int platform, @NonNull String regId) {
        PushHelper.saveRegId(activity, platform, regId);
    }
}
