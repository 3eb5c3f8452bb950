/*
 * Subclasses the NIM vivo push receiver so that clicked notifications and newly received reg ids
 * are logged after the base class has handled them.
 */
package com.netease.nim.mixpush;

import android.content.Context;
import android.util.Log;

import com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver;
import com.vivo.push.model.UPSNotificationMessage;

/**
 * 开发者继承 vivo 推送提供的接收者，以实现自己的消息处理。
 */
public class VivoAppPushReceiver extends VivoPushMessageReceiver {

    private static final String TAG = "VivoPushReceiver";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        super.onNotificationMessageClicked(context, upsNotificationMessage);
        Log.d(TAG, " onTransmissionMessage= " + upsNotificationMessage.toString());
    }

    @Override
    public void onReceiveRegId(Context context, String token) {
        // The base class handles the token first; this override only logs it.
        super.onReceiveRegId(context, token);
        Log.d(TAG, " onReceiveRegId= " + token);
    }
}
