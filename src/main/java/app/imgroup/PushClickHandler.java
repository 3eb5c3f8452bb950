/*
 * Intercepts push notification clicks: when NIM mix push is enabled, the inherited ChatCrypto
 * handling decides; otherwise the click is reported as handled by returning true, and nothing else
 * runs.
 */
package app.imgroup;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;

import app.push2.ChatCrypto;

import java.util.Map;

public final class PushClickHandler extends ChatCrypto {
    @Override
    public final boolean onNotificationClicked(Context context, Map<String, String> map) {
        if (NIMClient.getService(MixPushService.class).isEnable()) {
            return super.onNotificationClicked(context, map);
        } else {
            return true;
        }
    }
}
