/*
 * Push channel that fetches a Firebase Cloud Messaging token and hands it to PushChannelFactory
 * under push type 8. register starts an asynchronous getToken call. Its completion listener sends
 * both success and failure through onToken, which logs the value and forwards it.
 */
package com.netease.nimlib.mixpush.fcm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.netease.nimlib.log.Logger2;
import com.netease.nimlib.mixpush.channel.PushChannel;
import com.netease.nimlib.mixpush.channel.PushChannelFactory;

public class FCM implements PushChannel {

    @Override
    public void register(Context context, String appId, String appKey, String appSecret) {
        Logger2.logPush("fcm push register start");
            // The listener runs later, when the token task finishes, so register returns before
            // any token is known.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                Logger2.logPush("getInstanceId failed" + task.getException());
                                // A failed fetch is still reported, with an empty string in place
                                // of a token.
                                onToken("");
                                return;
                            }
                            String token = task.getResult();
                            onToken(token);
                        }
                    });

    }

    @Override
    public boolean clearNotification(Context context){
        return false;
    }

    @Override
    public void onNotificationClick(Context context, Object payload) {

    }

    @Override
    public void onToken(String token) {
        Logger2.logPush("fcm push onToken " + token);
        PushChannelFactory.onToken(8, token);
    }
}
