/*
 * Subclasses the vivo SDK's message receiver. Both overrides only log their arguments in debug
 * builds and take no other action. The register ID is stored by the turnOnPush listener in
 * VivoPush, not here.
 */
package com.netease.ps.unipush.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import app.push2.PushHelper;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {
    public void onReceiveRegId(Context context, String s) {
        if (PushHelper.DEBUG)
            Log.d("VivoPushReceiver", "onReceiveRegId() called with: context = [" + context + "], s = [" + s + "]");
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        if (PushHelper.DEBUG)
            Log.d("VivoPushReceiver", "onNotificationMessageClicked() called with: context = [" + context + "], upsNotificationMessage = [" + upsNotificationMessage + "]");
    }
}
