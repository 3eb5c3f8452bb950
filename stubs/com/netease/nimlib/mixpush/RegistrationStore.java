// Stand-in for the IM SDK's internal mixpush registry: keeps the vendor push config and the
// app's click handler, and hands a clicked push's payload to that handler.
package com.netease.nimlib.mixpush;

import android.content.Context;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

public final class RegistrationStore {
    private static MixPushConfig config;
    private static MixPushMessageHandler handler;

    public static void init(MixPushConfig mixPushConfig) {
        config = mixPushConfig;
    }

    public static MixPushConfig getConfig() {
        return config;
    }

    public static void registerMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }

    public static MixPushMessageHandler getMessageHandler() {
        return handler;
    }

    /** True when the app's push config names a certificate for this vendor (5 Xiaomi, 6 Huawei, 7 Meizu, 9 vivo, 10 Oppo). */
    public static boolean isRegistered(int pushType) {
        if (config == null) {
            return false;
        }
        String certificate;
        switch (pushType) {
            case 5: certificate = config.xmCertificateName; break;
            case 6: certificate = config.hwCertificateName; break;
            case 7: certificate = config.mzCertificateName; break;
            case 9: certificate = config.vivoCertificateName; break;
            case 10: certificate = config.oppoCertificateName; break;
            default: certificate = null;
        }
        return certificate != null && !certificate.isEmpty();
    }

    /** A vendor push was clicked: true when the app's handler took it. */
    public static boolean onNotificationClicked(Context context, Map<String, String> payload) {
        return handler != null && handler.onNotificationClicked(context, payload);
    }
}
