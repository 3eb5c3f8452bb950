// Stand-in for the Meizu push SDK's PushManager (the SDK is not served). Registration works only
// when the Flyme push service (com.meizu.cloud) is installed; the push id is computed locally and
// passed to onRegisterStatus of the receivers declared for com.meizu.flyme.push.intent.MESSAGE.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

public final class PushManager {
    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
        final Context app = context.getApplicationContext();
        try {
            app.getPackageManager().getPackageInfo("com.meizu.cloud", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        final RegisterStatus status = new RegisterStatus();
        status.code = "200";
        // The push id is the hex hashCode of appId, appKey and package name, made on the device
        // rather than issued by the Meizu push service.
        status.setPushId(Integer.toHexString((appId + "/" + appKey + "/" + app.getPackageName()).hashCode()));
        prefs(app).edit().putString("pushId", status.getPushId()).apply();
        Intent intent = new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(app.getPackageName());
        for (final ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    // Each receiver is built through its no-argument constructor and called by
                    // reflection, not through a broadcast to onReceive; any reflection failure is
                    // dropped without a trace.
                    Object receiver = Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance();
                    receiver.getClass().getMethod("onRegisterStatus", Context.class, RegisterStatus.class)
                            .invoke(receiver, app, status);
                } catch (ReflectiveOperationException ignored) {
                }
            });
        }
    }

    public static void unRegister(Context context, String appId, String appKey) {
        prefs(context).edit().clear().apply();
    }

    public static void subScribeTags(Context context, String appId, String appKey, String pushId, String tags) {
        prefs(context).edit().putString("tags", tags).apply();
    }

    public static void unSubScribeAllTags(Context context, String appId, String appKey, String pushId) {
        prefs(context).edit().remove("tags").apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("meizu_push_standin", Context.MODE_PRIVATE);
    }
}
