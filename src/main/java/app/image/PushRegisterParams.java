package app.image;

import android.app.Activity;

import com.netease.nim.mixpush.PushListener;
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
}
