/*
 * Huawei push broadcast receiver whose callbacks log their arguments when PushHelper.logEnabled is
 * set. The two-argument onToken also stores the token under channel 1, and that is the token
 * HuaweiPush later reads and deletes. The Bundle variants of onPushMsg and onToken hand their
 * result or work to the base receiver.
 */
package com.netease.ps.unipush.huawei;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

import app.push2.PushHelper;

import java.util.Arrays;

public class HuaweiPushReceiver extends PushReceiver {
  @Override
  public void onEvent(Context context, Event event, Bundle bundle) {
    if (PushHelper.logEnabled) {
      Log.d("HuaweiPushReceiver", "onEvent() called with: context = [" + context + "], event = [" + event + "], bundle = [" + bundle + "]");
    }
  }

  @Override
  public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
    if (PushHelper.logEnabled) {
      Log.d("HuaweiPushReceiver", "onPushMsg() called with: context = [" + context + "], bytes = [" + Arrays.toString(bytes) + "], bundle = [" + bundle + "]");
    }
    // The return value comes from the base class; this override only logs the payload.
    return super.onPushMsg(context, bytes, bundle);
  }

  @Override
  public void onPushState(Context context, boolean b) {
    if (PushHelper.logEnabled) {
      Log.d("HuaweiPushReceiver", "onPushState() called with: context = [" + context + "], b = [" + b + "]");
    }
  }

  @Override
  public void onToken(Context context, String s) {
    if (PushHelper.logEnabled) {
      Log.d("HuaweiPushReceiver", "onToken() called with: context = [" + context + "], s = [" + s + "]");
    }
    // The token is saved under channel id 1, matching HuaweiPush's super(1), so disablePush can
    // find it there.
    PushHelper.saveToken(context, 1, s);
  }

  @Override
  public void onPushMsg(Context context, byte[] bytes, String s) {
    if (PushHelper.logEnabled) {
      Log.d("HuaweiPushReceiver", "onPushMsg() called with: context = [" + context + "], bytes = [" + Arrays.toString(bytes) + "], s = [" + s + "]");
    }
  }

  @Override
  public void onToken(Context context, String s, Bundle bundle) {
    if (PushHelper.logEnabled) {
      Log.d("HuaweiPushReceiver", "onToken() called with: context = [" + context + "], s = [" + s + "], bundle = [" + bundle + "]");
    }
    // This overload saves nothing itself; of the shown overrides, only the two-argument onToken
    // above stores a token.
    super.onToken(context, s, bundle);
  }
}
