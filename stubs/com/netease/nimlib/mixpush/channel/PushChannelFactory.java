// Stand-in for the IM SDK's vendor push channels (the IM SDK is not served): one channel per vendor
// (5 Xiaomi, 6 Huawei, 7 Meizu, 8 FCM, 10 Oppo) keeps the token its receiver or service reports, and hands the extras
// of a clicked IM push to the app's click handler (RegistrationStore).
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
            channel = new VendorChannel();
            channels.put(type, channel);
        }
        return channel;
    }

    /** A vendor channel's token for this device, kept by the factory's channel of that type. */
    public static void onToken(int type, String token) {
        getChannel(type).onToken(token);
    }

    public static PushChannel getPushChannel(int type) {
        return getChannel(type);
    }

    private static final class VendorChannel implements PushChannel {
        private String token;

        @Override
        public void onToken(String token) {
            this.token = token;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNotificationClick(Context context, Object payload) {
            Map<String, String> extras = payload instanceof MiPushMessage ? ((MiPushMessage) payload).getExtra()
                    : (Map<String, String>) payload;
            RegistrationStore.onNotificationClicked(context, extras);
        }
    }
}
