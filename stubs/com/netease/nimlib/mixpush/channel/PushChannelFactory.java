// Stand-in for the IM SDK's vendor push channels (the IM SDK is not served): the channel of each
// vendor (5 Xiaomi, 7 Meizu) keeps the token its receiver reports, and hands the payload of a
// clicked IM push to the app's click handler (RegistrationStore).
package com.netease.nimlib.mixpush.channel;

import android.content.Context;

import com.netease.nimlib.mixpush.RegistrationStore;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.HashMap;
import java.util.Map;

public final class PushChannelFactory {
    private static final Map<Integer, PushChannel> channels = new HashMap<>();

    private PushChannelFactory() {
    }

    public static synchronized PushChannel getChannel(int type) {
        PushChannel channel = channels.get(type);
        if (channel == null) {
            channel = new PushChannel();
            channels.put(type, channel);
        }
        return channel;
    }

    public static PushChannel getPushChannel(int type) {
        return getChannel(type);
    }

    public static final class PushChannel {
        private String token;

        private PushChannel() {
        }

        /** The vendor's token for this device (null when its registration failed). */
        public void onToken(String token) {
            this.token = token;
        }

        public void onNotificationClick(Context context, MiPushMessage message) {
            onNotificationClick(context, message.getExtra());
        }

        public void onNotificationClick(Context context, Map<String, String> payload) {
            RegistrationStore.onNotificationClicked(context, payload);
        }
    }
}
