// Stand-in for the IM SDK's vendor push channel type (the IM SDK is not served): what the vendor
// receivers and services tell a channel.
package com.netease.nimlib.mixpush.channel;

import android.content.Context;

public interface PushChannel {
    /** The vendor's token for this device (null when its registration failed). */
    void onToken(String token);

    /** Starts the vendor's registration; its token comes back through onToken (the stand-in's own channels get theirs from the receivers). */
    default void register(Context context, String appId, String appKey, String appSecret) {
    }

    /** Clears the vendor's notifications; true when the channel did (the stand-in's own channels leave them). */
    default boolean clearNotification(Context context) {
        return false;
    }

    /** An IM push was clicked; the payload is the vendor's message or its extras. */
    void onNotificationClick(Context context, Object payload);
}
