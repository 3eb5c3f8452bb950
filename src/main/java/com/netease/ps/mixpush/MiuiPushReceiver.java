/*
 * Handles Xiaomi push SDK callbacks through NIM's MiPushMessageReceiver. Each callback logs when
 * PushHelper.debugEnabled is set. Only onReceiveRegisterResult acts: after a successful register
 * command it saves the first command argument as the registration id. It then moves the topic
 * subscription to "debug" or "release" according to PushHelper.initialized.
 */
package com.netease.ps.mixpush;

import android.content.Context;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

import app.push2.PushHelper;

public class MiuiPushReceiver extends MiPushMessageReceiver {

    /**
     * 接收客户端向服务器发送命令后的响应结果。
     */
    @WorkerThread
    @Override
    public final void onCommandResult(final Context context, final MiPushCommandMessage miPushCommandMessage) {
        // Only logs, whatever command this result belongs to.
        if (PushHelper.debugEnabled) {
            Log.d("MiuiPushReceiver", "onCommandResult() called with: context = [" + context + "], miPushCommandMessage = [" + miPushCommandMessage + "]");
        }
    }

    /**
     * SDK收到一条通知时，通过此方法回调。
     */
    @WorkerThread
    @Override
    public final void onNotificationMessageArrived(final Context context, final MiPushMessage miPushMessage) {
        if (PushHelper.debugEnabled) {
            Log.d("MiuiPushReceiver", "onNotificationMessageArrived() called with: context = [" + context + "], miPushMessage = [" + miPushMessage + "]");
        }
    }

    /**
     * 用户点击了一条通知时，通过此方法回调。
     */
    @WorkerThread
    @Override
    public final void onNotificationMessageClicked(final Context context, final MiPushMessage miPushMessage) {
        // A click is only logged; nothing is opened from here.
        if (PushHelper.debugEnabled) {
            Log.d("MiuiPushReceiver", "onNotificationMessageClicked() called with: context = [" + context + "], miPushMessage = [" + miPushMessage + "]");
        }
    }

    /**
     * SDK收到一条透传消息时，通过此方法回调。
     */
    @WorkerThread
    @Override
    public final void onReceivePassThroughMessage(final Context context, final MiPushMessage miPushMessage) {
        if (PushHelper.debugEnabled) {
            Log.d("MiuiPushReceiver", "onReceivePassThroughMessage() called with: context = [" + context + "], miPushMessage = [" + miPushMessage + "]");
        }
    }

    /**
     * 调用MiPushClient的registerPush方法后，客户端向远端发出注册请求，注册结果通过此方法回调。
     */
    @WorkerThread
    @Override
    public final void onReceiveRegisterResult(final Context context, final MiPushCommandMessage miPushCommandMessage) {
        if (PushHelper.debugEnabled) {
            Log.d("MiuiPushReceiver", "onReceiveRegisterResult() called with: context = [" + context + "], miPushCommandMessage = [" + miPushCommandMessage + "]");
        }

        final String command = miPushCommandMessage.getCommand();
        final long resultCode = miPushCommandMessage.getResultCode();
        final List<String> commandArguments = miPushCommandMessage.getCommandArguments();
        // Returns on any of four cases: another command, a nonzero result code (0 is success),
        // null arguments or an empty argument list. Because of this, get(0) below always has an
        // element.
        if (!MiPushClient.COMMAND_REGISTER.equals(command) || resultCode != 0 || commandArguments == null || commandArguments.isEmpty()) {
            return;
        }

        // The first command argument is taken as the registration id.
        PushHelper.saveRegId(context, 0, commandArguments.get(0));

        // The opposite topic is dropped before the new one is added, so the device keeps one of
        // the two: initialized true ends on "debug", false on "release".
        if (PushHelper.initialized) {
            MiPushClient.unsubscribe(context, "release", null);
            MiPushClient.subscribe(context, "debug", null);
        } else  {
            MiPushClient.unsubscribe(context, "debug", null);
            MiPushClient.subscribe(context, "release", null);
        }
    }
}
