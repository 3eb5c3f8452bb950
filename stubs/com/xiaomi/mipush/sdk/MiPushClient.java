// Stand-in for the Xiaomi push SDK's MiPushClient (the SDK is not served). Registration works only
// when the MIUI push service app (com.xiaomi.xmsf) is installed; the reg id is computed locally and
// handed to the app's PushMessageReceiver declared for com.xiaomi.mipush.RECEIVE_MESSAGE.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_UNREGISTER = "unregister";
    static final String SERVICE_PACKAGE = "com.xiaomi.xmsf";
    static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    private MiPushClient() {
    }

    public static boolean shouldUseMIUIPush(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void registerPush(Context context, String appId, String appKey) {
        final Context app = context.getApplicationContext();
        final MiPushCommandMessage result;
        if (!shouldUseMIUIPush(app)) {
            // Unlike the Xiaomi SDK, which can also register on phones without MIUI through its
            // own connection, this stub answers a failed register there.
            result = new MiPushCommandMessage(COMMAND_REGISTER, 70000001L, Collections.<String>emptyList());
        } else {
            String regId = digest(appId + "/" + appKey + "/" + app.getPackageName());
            prefs(app).edit().putString("regId", regId).apply();
            result = new MiPushCommandMessage(COMMAND_REGISTER, 0L, Collections.singletonList(regId));
        }
        // The SDK delivers results by broadcast to the declared receiver; here new receiver
        // instances are made by reflection and called directly on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (PushMessageReceiver receiver : receivers(app)) {
                receiver.onCommandResult(app, result);
                receiver.onReceiveRegisterResult(app, result);
            }
        });
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("regId", null);
    }

    /**
     * Topics are only kept locally: no server request and no onCommandResult callback follow, as
     * they do in the SDK.
     */
    public static void subscribe(Context context, String topic, String category) {
        Set<String> topics = new HashSet<>(prefs(context).getStringSet("topics", Collections.<String>emptySet()));
        topics.add(topic);
        prefs(context).edit().putStringSet("topics", topics).apply();
    }

    public static void unsubscribe(Context context, String topic, String category) {
        Set<String> topics = new HashSet<>(prefs(context).getStringSet("topics", Collections.<String>emptySet()));
        topics.remove(topic);
        prefs(context).edit().putStringSet("topics", topics).apply();
    }

    public static Set<String> getAllTopic(Context context) {
        return prefs(context).getStringSet("topics", Collections.<String>emptySet());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
    }

    static java.util.List<PushMessageReceiver> receivers(Context context) {
        java.util.List<PushMessageReceiver> list = new java.util.ArrayList<>();
        Intent intent = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                Object receiver = Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance();
                if (receiver instanceof PushMessageReceiver) {
                    list.add((PushMessageReceiver) receiver);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return list;
    }

    static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 20; i++) {
                sb.append(String.format("%02x", bytes[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
