// Stand-in for the IM SDK's NIMClient: hands out the local services of LocalIm.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Serves services, status and account from the in-process LocalIm tables and only stores
 * notification settings in static fields, where the real SDK works with its servers.
 */
public class NIMClient {
    static boolean initialized;
    static boolean notificationEnabled = true;
    static boolean revokeNotificationEnabled = true;
    static StatusBarNotificationConfig statusBarNotificationConfig;
    static SDKOptions options;

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions;
        com.netease.nimlib.ContextHolder.setContext(context);
        com.netease.nimlib.ContextHolder.setOptions(sdkOptions);
        initialized = true;
        if (info != null) {
            LocalIm.login(info);
        }
        LocalIm.fire("mainProcessInit", Boolean.TRUE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = LocalIm.services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no local stand-in for " + clazz.getName());
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return LocalIm.status;
    }

    public static String getCurrentAccount() {
        return LocalIm.account;
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void toggleRevokeMessageNotification(boolean on) {
        revokeNotificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }

    static NimStrings strings;

    public static void updateStrings(NimStrings nimStrings) {
        strings = nimStrings;
    }
}
