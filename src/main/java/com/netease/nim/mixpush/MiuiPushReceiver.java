/*
 * Receives Xiaomi push callbacks on worker threads. The message, click and command callbacks only
 * log, and only when PushManager.LOG_ENABLED is set. A successful register result forwards the
 * first command argument to PushManager under platform code 0, then moves the device's topic
 * subscription to the one matching PushManager.DEBUG_ENV.
 */
package com.netease.nim.mixpush;

import android.content.Context;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

/**
 * 小米 push 回调函数
 */
public class MiuiPushReceiver extends MiPushMessageReceiver {

    /**
     * Log tag shared by every callback here.
     */
    private static final String TAG = "MiuiPushReceiver";

    public MiuiPushReceiver() {
        super();
    }

    /**
     * PushSDK收到透传消息后的回调方法。
     *
     * @param context       receiver的context
     * @param miPushMessage PushSDK收到的透传消息
     */
    @WorkerThread
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        // Pass-through payloads are only logged; their content is not handled.
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onReceivePassThroughMessage() called with: context = [" + context + "]," +
                    " miPushMessage = [" + miPushMessage + "]");
        }
    }

    /**
     * PushSDK收到的通知到达客户端后的回调方法。
     *
     * @param context       receiver的context
     * @param miPushMessage PushSDK收到的通知内容
     */
    @WorkerThread
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onNotificationMessageArrived() called with: context = [" + context + "]," +
                    " miPushMessage = [" + miPushMessage + "]");
        }
    }

    /**
     * 当用户点击了通知栏通知的时候，该方法被调用。
     *
     * @param context       receiver的context
     * @param miPushMessage PushSDK收到的通知内容
     */
    @WorkerThread
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        // A click is only logged; this receiver opens nothing in response.
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onNotificationMessageClicked() called with: context = [" + context +
                    "], miPushMessage = [" + miPushMessage + "]");
        }
    }

    /**
     * 命令消息的发送结果回调。
     *
     * @param context          receiver的context
     * @param miPushCommandMessage PushSDK命令消息执行的结果
     */
    @WorkerThread
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Every command result is only logged here; only onReceiveRegisterResult acts on a result.
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onCommandResult() called with: context = [" + context + "]," +
                    " miPushCommandMessage = [" + miPushCommandMessage + "]");
        }
    }

    /**
     * 注册结果回调。
     * 如果getResultCode为0代表执行成功，此时可以通过getCommandArguments方法获取分配的regId。
     *
     * @param context          receiver的context
     * @param miPushCommandMessage PushSDK命令消息执行的结果
     */
    @WorkerThread
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onReceiveRegisterResult() called with: context = [" + context + "]," +
                    " miPushCommandMessage = [" + miPushCommandMessage + "]");
        }
        String command = miPushCommandMessage.getCommand();
        long resultCode = miPushCommandMessage.getResultCode();
        List<String> commandArguments = miPushCommandMessage.getCommandArguments();
        // All checks must pass: the command is "register", the result code is 0, and the argument
        // list is non-null and non-empty. A failed register, or one with no arguments, forwards
        // nothing and changes no topics.
        if ("register".equals(command) && resultCode == 0 &&
                commandArguments != null && !commandArguments.isEmpty()) {
            // The first argument is the regId; platform 0 is the same code MiuiPush passes to its
            // superclass constructor.
            PushManager.onRegIdFetched(context, 0,
                    commandArguments.get(0));
            // With DEBUG_ENV true the device leaves topic "release" and joins "debug", and with it
            // false the reverse, so only the current environment's topic is kept; the null third
            // argument is the category.
            if (PushManager.DEBUG_ENV) {
                MiPushClient.unsubscribe(context, "release", null);
                MiPushClient.subscribe(context, "debug", null);
            } else {
                MiPushClient.unsubscribe(context, "debug", null);
                MiPushClient.subscribe(context, "release", null);
            }
        }
    }
}
