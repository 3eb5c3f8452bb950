/*
 * Xiaomi push receiver that logs each callback's arguments when PushHelper.logEnabled is set. Only
 * onReceiveRegisterResult goes further: it saves the registration id under channel 0, then swaps
 * topic subscriptions between "debug" and "release" according to PushHelper.debugMode.
 */
package com.netease.ps.unipush.miui;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.push2.PushHelper;

import java.util.Arrays;
import java.util.List;

public class MiuiPushReceiver extends PushMessageReceiver {
  @Override
  public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
    if (PushHelper.logEnabled) {
      Log.d("MiuiPushReceiver", "onReceiveMessage() called with: context = [" + context + "], miPushMessage = [" + miPushMessage + "]");
    }
  }

  @Override
  public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
    if (PushHelper.logEnabled) {
      Log.d("MiuiPushReceiver", "onReceivePassThroughMessage() called with: context = [" + context + "], miPushMessage = [" + miPushMessage + "]");
    }
  }

  @Override
  public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
    if (PushHelper.logEnabled) {
      Log.d("MiuiPushReceiver", "onNotificationMessageClicked() called with: context = [" + context + "], miPushMessage = [" + miPushMessage + "]");
    }
  }

  @Override
  public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
    if (PushHelper.logEnabled) {
      Log.d("MiuiPushReceiver", "onNotificationMessageArrived() called with: context = [" + context + "], miPushMessage = [" + miPushMessage + "]");
    }
  }

  @Override
  public void onRequirePermissions(Context context, String[] strings) {
    if (PushHelper.logEnabled) {
      Log.d("MiuiPushReceiver", "onRequirePermissions() called with: context = [" + context + "], strings = [" + Arrays.toString(strings) + "]");
    }
  }

  @Override
  public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
    if (PushHelper.logEnabled) {
      // General command results are only logged; registration results are handled in
      // onReceiveRegisterResult below.
      Log.d("MiuiPushReceiver", "onCommandResult() called with: context = [" + context + "], miPushCommandMessage = [" + miPushCommandMessage + "]");
    }
  }

  @Override
  public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
    if (PushHelper.logEnabled) {
      Log.d("MiuiPushReceiver", "onReceiveRegisterResult() called with: context = [" + context + "], miPushCommandMessage = [" + miPushCommandMessage + "]");
    }

    String command = miPushCommandMessage.getCommand();
    long resultCode = miPushCommandMessage.getResultCode();
    List<String> commandArguments = miPushCommandMessage.getCommandArguments();

    // All four checks must pass: the command is "register", the result code is 0, and the argument
    // list is non-null and non-empty. Anything else, such as a nonzero code or an empty argument
    // list, saves nothing and changes no topics.
    if ("register".equals(command)
        && resultCode == 0L
        && commandArguments != null
        && !commandArguments.isEmpty()) {
      // The first command argument is taken as the registration id.
      String regId = commandArguments.get(0);
      // The id is stored under channel 0, matching MiuiPush's super(0).
      PushHelper.saveToken(context, 0, regId);

      // The opposite topic is unsubscribed before the matching one is subscribed. For example,
      // with debugMode false the device is asked to leave "debug" and join "release". Null is
      // passed as the category in each call.
      if (PushHelper.debugMode) {
        MiPushClient.unsubscribe(context, "release", null);
        MiPushClient.subscribe(context, "debug", null);
      } else {
        MiPushClient.unsubscribe(context, "debug", null);
        MiPushClient.subscribe(context, "release", null);
      }
    }
  }
}
