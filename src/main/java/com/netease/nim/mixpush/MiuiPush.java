/*
 * Xiaomi push backend with platform code 0. The support check, registration and unregistration go
 * to MiPushClient, and the regId comes back through MiuiPushReceiver.onReceiveRegisterResult
 * rather than from enablePush.
 */
package com.netease.nim.mixpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.netease.nim.uikit.R;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送服务
 */
public final class MiuiPush extends AbstractPush {

    public MiuiPush() {
        super(0);
    }

    @Override
    public boolean shouldUsePush(Context context) {
        return MiPushClient.shouldUseMIUIPush(context);
    }

    @Override
    public void enablePush(Activity activity) {
        // App id and key come from string resources.
        MiPushClient.registerPush(activity,
                activity.getString(R.string.miui_push_app_id),
                activity.getString(R.string.miui_push_app_key));
    }

    @Override
    public void disablePush(Context context) {
        MiPushClient.unregisterPush(context);
        // Clears the stored regId unconditionally, right after the unregister request.
        PushManager.removeRegId(context);
    }

    @Override
    public void enableLog(Context context) {
        super.enableLog(context);
        // Routes Xiaomi SDK log lines to logcat under the fixed tag "MiuiPush"; setTag is ignored,
        // so a tag supplied by the SDK is never used.
        com.xiaomi.mipush.sdk.Logger.setLogger(context, new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d("MiuiPush", content, t);
            }

            @Override
            public void log(String content) {
                Log.d("MiuiPush", content);
            }
        });
    }
}
