/*
 * Receives callbacks typed by the HMS push library and logs each one through Logger2; only
 * onNewToken acts further, passing the token to PushChannelFactory channel 6, the number
 * MixPushTypeEnum.HUA_WEI carries.
 */
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.huawei.hms.push.RemoteMessage;
import com.netease.nimlib.log.Logger2;
import com.netease.nimlib.mixpush.channel.PushChannelFactory;

public class HWPushMessageService extends Service {
    private static final String TAG = "HWPushMessageService";

    /**
     * Takes a Context, so it overloads rather than overrides Service.onCreate(), and the Android
     * lifecycle does not call it.
     */
    public void onCreate(Context context) {
        Logger2.log(TAG + " onCreate");
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind.
        return null;
    }

    public void onSendError(String s, Exception e) {
        Logger2.log(TAG + " onSendError, " + e);
    }

    public void onMessageSent(String msgId) {
        Logger2.log(TAG + " onMessageSent");
    }

    public void onNewToken(String token) {
        Logger2.log(TAG + " onNewToken, token=" + token);
        PushChannelFactory.getChannel(6).onToken(token);
    }

    public void onDeletedMessages() {
        Logger2.log(TAG + " onDeletedMessages");
    }

    public void onMessageReceived(RemoteMessage message) {
        Logger2.log(TAG + " onMessageReceived");
    }
}
