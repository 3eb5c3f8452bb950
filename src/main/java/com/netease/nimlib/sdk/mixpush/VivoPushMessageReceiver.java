/*
 * BroadcastReceiver declaring callbacks for a registration id, a pass-through UnvarnishedMessage
 * and a clicked UPSNotificationMessage; no body takes any action.
 */
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public class VivoPushMessageReceiver extends BroadcastReceiver {

    /**
     * Unlike MeiZuPushReceiver.onReceive, this is not final, so subclasses may override it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

    }

    public void onReceiveRegId(Context context, String regId) {

    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {

    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {

    }
}
