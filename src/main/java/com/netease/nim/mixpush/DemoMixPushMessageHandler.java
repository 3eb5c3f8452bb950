/*
 * Reads sessionID and sessionType from the push payload and wraps an empty message for that
 * session in a list. It then starts the configured notification entrance, or else the app's launch
 * activity, with that list under EXTRA_NOTIFY_CONTENT. It returns true once started and false when
 * the payload or a target activity is missing.
 */
package com.netease.nim.mixpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.NimCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Map;

/**
 * A clicked vendor push opens the notification entrance (the main screen) with the chat the push
 * names (the payload DemoPushContentProvider put in it), as a click on the SDK's own
 * notification does.
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    /**
     * Extra key under which the started activity finds the ArrayList of IMMessage.
     */
    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        String sessionId = payload == null ? null : payload.get("sessionID");
        String sessionType = payload == null ? null : payload.get("sessionType");
        // A push without both keys, such as one whose payload was not built by
        // DemoPushContentProvider, is left unhandled.
        if (sessionId == null || sessionType == null) {
            return false;
        }
        ArrayList<IMMessage> messages = new ArrayList<>();
        // The empty message holds only the session id and type, with time 0, which names the chat
        // to open. sessionType must be the integer value of SessionTypeEnum, and a non-numeric
        // string throws NumberFormatException.
        messages.add(MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(Integer.parseInt(sessionType)), 0));
        Intent intent = new Intent();
        StatusBarNotificationConfig config = NimCache.getNotificationConfig();
        if (config != null && config.notificationEntrance != null) {
            intent.setComponent(new ComponentName(context, config.notificationEntrance));
        } else {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null) {
                // With no launchable activity there is nothing to open, so the click is left
                // unhandled.
                return false;
            }
            intent.setComponent(launch.getComponent());
        }
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is needed because context need not be an activity. CLEAR_TOP with SINGLE_TOP
        // reuses a running instance of the target, which then gets this intent through onNewIntent
        // instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_NOTIFY_CONTENT, messages);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        // The SDK clears its own notifications.
        return false;
    }
}
