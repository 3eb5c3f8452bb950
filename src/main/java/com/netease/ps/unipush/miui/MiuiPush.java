/*
 * Xiaomi push channel, registered under channel id 0. It registers and unregisters through
 * MiPushClient with the app id and key from string resources. When logging is enabled, it routes
 * the SDK's log output to Logcat under the "MiuiPush" tag. The device check is left to the SDK's
 * shouldUseMIUIPush.
 */
package com.netease.ps.unipush.miui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.netease.sj.R;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.push2.PushChannel;
import app.push2.PushHelper;

public final class MiuiPush extends PushChannel {
  public MiuiPush() {
    super(0);
  }

  @Override
  public void disablePush(Context context) {
    MiPushClient.unregisterPush(context);
    // The local token is cleared right after the unregister call is made.
    PushHelper.clearToken(context);
  }

  @Override
  public void enableLog(Context context) {
    super.enableLog(context);
    // Both log overloads write with Log.d, so every SDK message appears at debug level.
    Logger.setLogger(context, new LoggerInterface() {
      @Override
      public void log(String s, Throwable throwable) {
        Log.d("MiuiPush", s, throwable);
      }

      @Override
      public void log(String s) {
        Log.d("MiuiPush", s);
      }
    });
  }

  @Override
  public void enablePush(Activity activity) {
    // The registration id is saved later by MiuiPushReceiver.onReceiveRegisterResult, not here.
    MiPushClient.registerPush(activity, activity.getString(R.string.miui_push_app_id), activity.getString(R.string.miui_push_app_key));
  }

  @Override
  public boolean shouldUsePush(Context context) {
    return MiPushClient.shouldUseMIUIPush(context);
  }
}
