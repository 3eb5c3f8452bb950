/*
 * Meizu push channel, registered under channel id 4. It registers and unregisters through
 * PushManager using the app id and key from string resources, and it turns on the SDK's debug
 * logging alongside the shared log switch. The channel chooses itself when the Meizu model
 * property is non-empty or the build brand matches either of two strings.
 */
package com.netease.ps.unipush.meizu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.PushManager;
import com.netease.sj.R;

import app.push2.PushChannel;
import app.push2.PushHelper;

import java.lang.reflect.Method;

public class MeizuPush extends PushChannel {
  public MeizuPush() {
    super(4);
  }

  @Override
  public void disablePush(Context context) {
    PushManager.unRegister(context, context.getString(R.string.meizu_push_app_id), context.getString(R.string.meizu_push_app_key));
    // The local token is cleared right after the unregister call, without waiting for an
    // unregister status.
    PushHelper.clearToken(context);
  }

  @Override
  public void enableLog(Context context) {
    super.enableLog(context);
    DebugLogger.switchDebug(true);
  }

  @Override
  public void enablePush(Activity activity) {
    // The push id is not saved here; MeizuPushReceiver.onRegisterStatus stores it when a "200"
    // status arrives.
    PushManager.register(activity, activity.getString(R.string.meizu_push_app_id), activity.getString(R.string.meizu_push_app_key));
  }

  @SuppressLint("PrivateApi")
  @Override
  public boolean shouldUsePush(Context context) {
    boolean shouldUsePush = false;
    try {
      Class<?> clazz = Class.forName("android.os.SystemProperties");
      Method get = clazz.getDeclaredMethod("get", String.class);
      String property = (String) get.invoke(clazz, "ro.meizu.product.model");
      // Any one condition is enough. If the reflection calls throw, the brand checks are never
      // reached and false is returned.
      if (!TextUtils.isEmpty(property)
          || "meizu".equalsIgnoreCase(Build.BRAND)
          || "22c4185e".equalsIgnoreCase(Build.BRAND)) {
        shouldUsePush = true;
      }
    } catch (Exception e) {
      // ignore
    }
    return shouldUsePush;
  }
}
