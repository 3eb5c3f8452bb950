/*
 * Meizu push receiver in which every callback logs its arguments when PushHelper.logEnabled is
 * set. Only onRegisterStatus goes further: on status code "200" it saves the push id under channel
 * 4. It then resets tag subscriptions so the device is subscribed to just the "debug" or "release"
 * tag that matches PushHelper.debugMode. Message, click, notification and tag-status callbacks do
 * nothing beyond logging.
 */
package com.netease.ps.unipush.meizu;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.netease.sj.R;

import app.push2.PushHelper;

public class MeizuPushReceiver extends MzPushMessageReceiver {
  @Override
  public void onRegister(Context context, String s) {
    if (PushHelper.logEnabled) {
      Log.d("MeizuPushReceiver", "onRegister() called with: context = [" + context + "], s = [" + s + "]");
    }
  }

  @Override
  public void onUnRegister(Context context, boolean b) {
    // The unregister result is only logged; the stored token is cleared by MeizuPush.disablePush.
    if (PushHelper.logEnabled) {
      Log.d("MeizuPushReceiver", "onUnRegister() called with: context = [" + context + "], b = [" + b + "]");
    }
  }

  @Override
  public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    if (PushHelper.logEnabled) {
      Log.d("MeizuPushReceiver", "onPushStatus() called with: context = [" + context + "], pushSwitchStatus = [" + pushSwitchStatus + "]");
    }
  }

  @Override
  public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    if (PushHelper.logEnabled) {
      Log.d("MeizuPushReceiver", "onRegisterStatus() called with: context = [" + context + "], registerStatus = [" + registerStatus + "]");
    }
    // The status code is compared as text, so only the exact string "200" counts as success. Any
    // other code leaves the stored token and the tags untouched.
    if (registerStatus.code.equals("200")) {
      String token = registerStatus.getPushId();
      // The push id is stored under channel 4, matching MeizuPush's super(4).
      PushHelper.saveToken(context, 4, token);
      // Dropping every tag before subscribing means a tag left from the other build mode is
      // requested off first. For example, a device moving from debug to release asks to end with
      // only "release".
      PushManager.unSubScribeAllTags(context, context.getString(R.string.meizu_push_app_id), context.getString(R.string.meizu_push_app_key), token);
      // The tag comes from PushHelper.debugMode: true gives "debug", false gives "release".
      PushManager.subScribeTags(context, context.getString(R.string.meizu_push_app_id), context.getString(R.string.meizu_push_app_key), token, PushHelper.debugMode ? "debug" : "release");
    }
  }

  @Override
  public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    if (PushHelper.logEnabled) {
      Log.d("MeizuPushReceiver", "onUnRegisterStatus() called with: context = [" + context + "], unRegisterStatus = [" + unRegisterStatus + "]");
    }
  }

  @Override
  public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    if (PushHelper.logEnabled) {
      // This callback reports the outcome of the subscribe calls made in onRegisterStatus, but it
      // only logs it.
      Log.d("MeizuPushReceiver", "onSubTagsStatus() called with: context = [" + context + "], subTagsStatus = [" + subTagsStatus + "]");
    }
  }

  @Override
  public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    if (PushHelper.logEnabled) {
      Log.d("MeizuPushReceiver", "onSubAliasStatus() called with: context = [" + context + "], subAliasStatus = [" + subAliasStatus + "]");
    }
  }

  @Override
  public void onMessage(Context context, Intent intent) {
    if (PushHelper.logEnabled) {
      Log.d("MeizuPushReceiver", "onMessage() called with: context = [" + context + "], intent = [" + intent + "]");
    }
  }

  @Override
  public void onMessage(Context context, String s) {
    if (PushHelper.logEnabled) {
      Log.d("MeizuPushReceiver", "onMessage() called with: context = [" + context + "], s = [" + s + "]");
    }
  }

  @Override
  public void onMessage(Context context, String s, String s1) {
    if (PushHelper.logEnabled) {
      Log.d("MeizuPushReceiver", "onMessage() called with: context = [" + context + "], s = [" + s + "], s1 = [" + s1 + "]");
    }
  }

  @Override
  public void onNotifyMessageArrived(Context context, String s) {
    if (PushHelper.logEnabled) {
      Log.d("MeizuPushReceiver", "onNotifyMessageArrived() called with: context = [" + context + "], s = [" + s + "]");
    }
  }

  @Override
  public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    if (PushHelper.logEnabled) {
      Log.d("MeizuPushReceiver", "onNotificationClicked() called with: context = [" + context + "], mzPushMessage = [" + mzPushMessage + "]");
    }
  }

  @Override
  public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    if (PushHelper.logEnabled) {
      // The notification builder is left unchanged; this override only logs it.
      Log.d("MeizuPushReceiver", "onUpdateNotificationBuilder() called with: pushNotificationBuilder = [" + pushNotificationBuilder + "]");
    }
  }
}
