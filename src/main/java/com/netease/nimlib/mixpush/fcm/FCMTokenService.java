/*
 * Firebase service callback that passes each refreshed token to the onToken method of the channel
 * PushChannelFactory returns for push type 8.
 */
package com.netease.nimlib.mixpush.fcm;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.netease.nimlib.mixpush.channel.PushChannel;
import com.netease.nimlib.mixpush.channel.PushChannelFactory;

public class FCMTokenService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        PushChannel channel = PushChannelFactory.getChannel(8);
        channel.onToken(token);
    }
}
