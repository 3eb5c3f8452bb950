/*
 * Carries a share outcome from sender to listener within the app. sendResult packs the result
 * flags, platform and message into a local broadcast whose action is unique to the package.
 * Subclasses registered for that action get the values unpacked in onResult.
 */
package com.ps.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 分享结果接收 Receiver
 */
public abstract class ShareProResultReceiver extends BroadcastReceiver {

    public static final int NONE_VALUE = 0;

    public static void sendResult(@NonNull Context context, boolean result, boolean userCancel, boolean installed,
                                  @NonNull String platform, @Nullable String message) {
        // Plain results always ask the receiver to trigger.
        sendResultWithTrigger(context, result, userCancel, installed, platform, message, true);
    }

    public static void sendResultWithTrigger(@NonNull Context context, boolean result, boolean userCancel, boolean installed,
                                             @NonNull String platform, @Nullable String message, boolean needTrigger) {

        Intent intent = new Intent(getResultAction(context));
        intent.putExtra("platform", platform);
        intent.putExtra("result", result);
        intent.putExtra("user_cancel", userCancel);
        intent.putExtra("installed", installed);
        intent.putExtra("message", message);
        intent.putExtra("trigger", needTrigger);

        // The broadcast reaches only receivers registered through LocalBroadcastManager in this
        // app, not receivers system-wide.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static String getResultAction(Context context) {
        // Prefixing the package name keeps the action distinct per app, e.g. "com.example" gives
        // "com.example.receiver.ACTION_SHARE_PRO_RESULT".
        return context.getPackageName() + ".receiver" + ".ACTION_SHARE_PRO_RESULT";
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String platform = intent.getStringExtra("platform");
        // Missing extras fall back to false for the three flags, "UNKNOWN" for the platform, null
        // for the message and true for trigger.
        onResult(intent.getBooleanExtra("result", false), intent.getBooleanExtra("user_cancel", false),
                intent.getBooleanExtra("installed", false), platform == null ? "UNKNOWN" : platform,
                intent.getStringExtra("message"), intent.getBooleanExtra("trigger", true));
    }

    public abstract void onResult(boolean result, boolean userCancel, boolean installed, @NonNull String platform,
                                  @Nullable String message, boolean needTrigger);
}
