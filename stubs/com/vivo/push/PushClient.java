// Stand-in for the Vivo push SDK's PushClient (the SDK is not served). Supported only when the
// Vivo push service app (com.vivo.pushservice) is installed; the reg id is computed locally.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    public boolean isSupport() {
        try {
            context.getPackageManager().getPackageInfo("com.vivo.pushservice", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void initialize() throws VivoPushException {
        if (!isSupport()) {
            throw new VivoPushException("vivo push service is not installed");
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        if (!isSupport()) {
            listener.onStateChanged(101);
            return;
        }
        // The Vivo SDK gets the reg id from its servers and calls back later; here it is made
        // locally and the listener runs at once on the caller's thread.
        prefs().edit().putString("regId", Integer.toHexString(context.getPackageName().hashCode())
                + Long.toHexString(System.nanoTime())).apply();
        listener.onStateChanged(0);
    }

    public void turnOffPush(IPushActionListener listener) {
        prefs().edit().remove("regId").apply();
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return prefs().getString("regId", null);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
    }
}
