/*
 * Static entry point that forwards push setup to RegistrationStore, passing config or handler
 * through unchanged.
 */
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.mixpush.RegistrationStore;

public class NIMPushClient {

    public static void initPush(MixPushConfig config) {
        RegistrationStore.init(config);
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {
        RegistrationStore.registerMessageHandler(handler);
    }
}
