/*
 * Meizu push backend with platform code 4. Support is detected from a Meizu model system property,
 * falling back to the device brand. Enabling and disabling call the Meizu SDK with the app id and
 * key from string resources, and the regId comes back through MeizuPushReceiver.onRegisterStatus
 * rather than from enablePush.
 */
package com.netease.nim.mixpush;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.netease.nim.uikit.R;

import java.lang.reflect.Method;

/**
 * 魅族推送服务
 */
public class MeizuPush extends AbstractPush {

    public MeizuPush() {
        super(4);
    }

    @SuppressLint("PrivateApi")
    @Override
    public boolean shouldUsePush(Context context) {
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String str = (String) method.invoke(clazz, "ro.meizu.product.model");
            // An empty or null model falls back to Build.BRAND, matched case-insensitively against
            // the two listed strings; any reflection failure returns false.
            if (TextUtils.isEmpty(str)) {
                String manufacturer = Build.BRAND;
                if ("meizu".equalsIgnoreCase(manufacturer) || "22c4185e".equalsIgnoreCase(manufacturer)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (Exception exception) {
            return false;
        }
    }

    @Override
    public void enableLog(Context context) {
        super.enableLog(context);
        // Turns on the Meizu SDK's debug logging; the base call before it does nothing.
        DebugLogger.switchDebug(true);
    }

    @Override
    public void disablePush(Context context) {
        com.meizu.cloud.pushsdk.PushManager.unRegister(context, context.getString(R.string.meizu_push_app_id),
                context.getString(R.string.meizu_push_app_key));
        // Clears the stored regId whether or not one existed, right after the unregister request
        // is made.
        PushManager.removeRegId(context);
    }

    @Override
    public void enablePush(Activity activity) {
        com.meizu.cloud.pushsdk.PushManager.register(activity, activity.getString(R.string.meizu_push_app_id),
                activity.getString(R.string.meizu_push_app_key));
    }
}
