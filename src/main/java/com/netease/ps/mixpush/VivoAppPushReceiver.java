/*
 * Extends NIM's VivoPushMessageReceiver and lets the base class handle notification clicks and new
 * registration ids first. It then logs each of them under the "VivoPushReceiver" tag, with no
 * debugEnabled guard, unlike the Meizu and Xiaomi receivers.
 */
package com.netease.ps.mixpush;

import android.content.Context;
import android.util.Log;

import com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver;
import com.vivo.push.model.UPSNotificationMessage;

public class VivoAppPushReceiver extends VivoPushMessageReceiver {
    @Override
    public final void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        Log.d("VivoPushReceiver", " onTransmissionMessage= " + msg.toString());
    }

    @Override
    public final void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
        Log.d("VivoPushReceiver", " onReceiveRegId= " + regId);
    }
}
