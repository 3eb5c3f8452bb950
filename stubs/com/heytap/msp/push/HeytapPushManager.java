// Stand-in for the Oppo (heytap) push SDK's HeytapPushManager (the SDK is not served). Supported
// only when the heytap push service (com.coloros.mcs or com.heytap.mcs) is installed; the register
// id is computed locally.
package com.heytap.msp.push;

import android.content.Context;
import android.content.pm.PackageManager;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    private static Context context;
    private static ICallBackResultService callback;
    private static String registerId;

    private HeytapPushManager() {
    }

    public static void init(Context ctx, boolean debug) {
        context = ctx.getApplicationContext();
    }

    public static boolean isSupportPush(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        for (String pkg : new String[]{"com.coloros.mcs", "com.heytap.mcs"}) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static void register(Context ctx, String appKey, String appSecret, ICallBackResultService cb) {
        callback = cb;
        if (context == null) {
            context = ctx.getApplicationContext();
        }
        if (!isSupportPush(ctx)) {
            cb.onRegister(-2, null);
            return;
        }
        registerId = Integer.toHexString((appKey + "/" + appSecret + "/" + ctx.getPackageName()).hashCode());
        cb.onRegister(0, registerId);
    }

    public static String getRegisterID() {
        return registerId;
    }

    /** Unregisters; with no context kept, the callback hears -2, as the SDK does. */
    public static void unRegister() {
        registerId = null;
        if (callback != null) {
            callback.onUnRegister(context != null ? 0 : -2);
        }
    }
}
