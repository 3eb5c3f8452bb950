/*
 * Huawei push channel, registered under channel id 1. To enable push, it points the shared HMS
 * agent and connector singletons at the activity and its application context, then starts a
 * connection. To disable push, it sends a delete-token request for the saved token and clears that
 * token. The channel chooses itself only when the EMUI API level system property parses to a
 * positive number.
 */
package com.netease.ps.unipush.huawei;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import lib.support.base.util.misc.DensityUtils;
import app.push2.PushChannel;
import app.push2.PushHelper;
import lib.support.base.push.vendor.hms.ConnectCallback;
import lib.support.base.push.vendor.hms.ConnectRequest;
import lib.support.base.push.vendor.hms.DeleteTokenRequest;
import lib.support.base.push.vendor.hms.HmsAgent;
import lib.support.base.push.vendor.hms.HmsConnector;
import lib.support.base.push.vendor.hms.HmsLog;

import java.lang.reflect.Method;

public final class HuaweiPush extends PushChannel {
  public HuaweiPush() {
    super(1);
  }

  @Override
  public void disablePush(Context context) {
    // When no token was saved for channel 1, no delete request is made and nothing is cleared.
    String token = PushHelper.getToken(context, 1);
    if (token != null) {
      DeleteTokenRequest request = new DeleteTokenRequest();
      HmsLog.d("deleteToken:token:" + DensityUtils.toLogString(token) + " handler=" + DensityUtils.toLogString(null));
      request.token = token;
      request.handler = null;
      request.execute();
      // The local token is cleared right after execute() is called, without waiting for the
      // request's outcome.
      PushHelper.clearToken(context);
    }
  }

  @Override
  public void enablePush(Activity activity) {
    if (activity == null) {
      HmsLog.e("the param of method HMSAgent.init can not be null !!!");
    } else if (!activity.isFinishing()) {
      Context ctx = activity.getApplicationContext();
      // Major version of the agent is the version code without its last three digits.
      long agentMajorVersion = Long.parseLong("020603300") / 1000L;
      // With the literal shown, 020603300 / 1000 gives 20603, which equals the expected constant,
      // so the mismatch branch below is not taken and versionMatches stays true.
      boolean versionMatches = true;
      if (20603L != agentMajorVersion) {
        String log = "error: HMSAgent major version code (" + agentMajorVersion
            + ") does not match HMSSDK major version code (" + 20603L + ")";
        HmsLog.e(log);
        Toast.makeText(ctx, log, Toast.LENGTH_LONG).show();
        versionMatches = false;
      }
      if (versionMatches) {
        HmsLog.d("init HMSAgent 020603300 with hmssdkver 20603301");
        HmsAgent agent = HmsAgent.INSTANCE;
        HmsLog.i("init");
        // The current activity is written while holding HmsAgent.LOCK, so the write does not
        // overlap other code that holds the same lock.
        synchronized (HmsAgent.LOCK) {
          agent.currentActivity = activity;
        }
        HmsConnector connector = HmsConnector.INSTANCE;
        Context appContext = activity.getApplicationContext();
        HmsLog.i("init");
        // The connector keeps the application context rather than the activity, so the context it
        // holds does not depend on this activity's lifetime.
        connector.appContext = appContext;
      }
    }
    ConnectCallback callback = new ConnectCallback() {
    };
    HmsLog.d("start connect");
    // The connect request is sent after the if/else in every case, with a callback that overrides
    // nothing.
    HmsConnector.INSTANCE.connect(new ConnectRequest(callback));
  }

  @SuppressLint("PrivateApi")
  @Override
  public boolean shouldUsePush(Context context) {
    boolean shouldUsePush = false;
    try {
      Class<?> clazz = Class.forName("android.os.SystemProperties");
      Method get = clazz.getDeclaredMethod("get", String.class);
      // An empty or non-numeric value makes parseInt throw; the exception is swallowed below and
      // the result stays false. A value of "0" also yields false.
      String emuiApiLevel = (String) get.invoke(clazz, "ro.build.hw_emui_api_level");
      if (Integer.parseInt(emuiApiLevel) > 0) {
        shouldUsePush = true;
      }
    } catch (Exception e) {
      // ignore
    }
    return shouldUsePush;
  }
}
