// Stand-in for the Xiaomi push SDK's receiver base class (the SDK is not served). MiPushClient calls
// these callbacks directly; a tapped notification without a page (MiPushService) arrives as a
// broadcast and is handed to onNotificationMessageClicked.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String EXTRA_CLICKED_TITLE = "mipush_clicked_title";
    static final String EXTRA_CLICKED_DESCRIPTION = "mipush_clicked_description";
    static final String EXTRA_CLICKED_EXTRA = "mipush_clicked_extra";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.hasExtra(EXTRA_CLICKED_EXTRA)) {
            return;
        }
        MiPushMessage message = new MiPushMessage();
        message.setTitle(intent.getStringExtra(EXTRA_CLICKED_TITLE));
        message.setDescription(intent.getStringExtra(EXTRA_CLICKED_DESCRIPTION));
        message.getExtra().putAll((Map<String, String>) intent.getSerializableExtra(EXTRA_CLICKED_EXTRA));
        onNotificationMessageClicked(context, message);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
