/*
 * Declares handlers on a BroadcastReceiver for events from the imported pushsdk types:
 * registration, messages, notification arrival, clicks and deletion, and status results. Every
 * body, onReceive included, takes no action.
 */
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MeiZuPushReceiver extends BroadcastReceiver {

    /**
     * Declared final, so subclasses cannot replace broadcast handling and can only override the
     * named callbacks below.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {

    }

    /**
     * Receives the push id the library assigns on registration.
     */
    public void onRegister(Context context, String pushID) {

    }

    /**
     * The flag reports whether unregistering succeeded.
     */
    public void onUnRegister(Context context, boolean success) {

    }

    /**
     * Three onMessage overloads differ only in input: the raw Intent, a message with self-defined
     * content, or the message alone.
     */
    public void onMessage(Context context, Intent intent) {

    }

    public void onMessage(Context context, String message, String selfDefineContent) {

    }

    public void onMessage(Context context, String message) {

    }

    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {

    }

    /**
     * Takes the structured MzPushMessage, whereas onNotifyMessageArrived below receives only a
     * String.
     */
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {

    }

    public void onNotifyMessageArrived(Context context, String message) {

    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {

    }

    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {

    }

    /**
     * This and the three status callbacks below each receive the library's status object for one
     * operation: tags, aliases, registration, unregistration.
     */
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {

    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    /**
     * Receives the PushSwitchStatus result.
     */
    public void onPushStatus(Context context, PushSwitchStatus switchStatus) {

    }
}
