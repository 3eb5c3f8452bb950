// Stand-in for the IM SDK's vendor push channel type (the IM SDK is not served): what the vendor
// receivers and services tell a channel.
package com.netease.nimlib.mixpush.channel;

import android.content.Context;

public interface PushChannel {
    /** The vendor's token for this device (null when its registration failed). */
    void onToken(String token);

    /** An IM push was clicked; the payload is the vendor's message or its extras. */
    void onNotificationClick(Context context, Object payload);
}
