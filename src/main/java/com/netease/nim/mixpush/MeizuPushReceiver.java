/*
 * Receives Meizu SDK callbacks. Most of them only log their arguments, and only when
 * PushManager.LOG_ENABLED is set. The registration status is the one that acts: on code "200" it
 * forwards the push id to PushManager under platform code 4, matching MeizuPush, then resets the
 * device's tag subscription to one tag naming the current environment.
 */
package com.netease.nim.mixpush;

import android.content.Context;
import android.util.Log;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver;

/**
 * 魅族 push 回调函数
 */
public class MeizuPushReceiver extends MeiZuPushReceiver {

    /**
     * Log tag shared by every callback here.
     */
    private static final String TAG = "MeizuPushReceiver";

    public MeizuPushReceiver() {
        super();
    }

    @Override
    public void onRegister(Context context, String pushId) {
        // Only logs; the push id is forwarded from onRegisterStatus instead, so nothing is stored
        // from this callback.
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onRegister() called with: context = [" + context + "], s = [" +
                    pushId + "]");
        }
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onNotificationClicked() called with: context = [" + context + "], " +
                    "mzPushMessage = [" + mzPushMessage + "]");
        }
    }

    /**
     * Arrival of a notification is only logged; the string s is not parsed.
     */
    @Override
    public void onNotifyMessageArrived(Context context, String s) {
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onNotifyMessageArrived() called with: context = [" + context + "], " +
                    "s = [" +
                    s + "]");
        }
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onPushStatus() called with: context = [" + context + "], " +
                    "pushSwitchStatus = [" + pushSwitchStatus + "]");
        }
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onRegisterStatus() called with: context = [" + context + "], " +
                    "registerStatus = " +
                    "[" + registerStatus + "]");
        }
        // equals is called on code, so code must not be null; any code other than "200" means
        // nothing is forwarded or subscribed.
        if (registerStatus.code.equals("200")) {
            // Platform 4 is the same code MeizuPush passes to its superclass constructor.
            PushManager.onRegIdFetched(context, 4,
                    registerStatus.getPushId());
            //订阅tags
            com.meizu.cloud.pushsdk.PushManager.unSubScribeAllTags(context, context.getString(R.string
                            .meizu_push_app_id),
                    context.getString(R.string.meizu_push_app_key),
                    registerStatus.getPushId());

            // Requested after the request to drop every tag, so the intended end state is one tag:
            // "debug" when PushManager.DEBUG_ENV is true, otherwise "release"; both calls reuse
            // the push id from this status.
            com.meizu.cloud.pushsdk.PushManager.subScribeTags(context,
                    context.getString(R.string.meizu_push_app_id),
                    context.getString(R.string.meizu_push_app_key),
                    registerStatus.getPushId(), PushManager.DEBUG_ENV ? "debug" : "release");

        }
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onSubAliasStatus() called with: context = [" + context + "], " +
                    "subAliasStatus = " +
                    "[" + subAliasStatus + "]");
        }
    }

    /**
     * Reports the outcome of the subScribeTags request made in onRegisterStatus; it is only
     * logged.
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onSubTagsStatus() called with: context = [" + context + "], " +
                    "subTagsStatus = " +
                    "[" + subTagsStatus + "]");
        }
    }

    /**
     * Logs only; the stored regId is cleared by MeizuPush.disablePush, not here.
     */
    @Override
    public void onUnRegister(Context context, boolean b) {
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onUnRegister() called with: context = [" + context + "], " +
                    "b = [" +
                    b + "]");
        }
    }

    /**
     * The unregister result is only logged; success or failure changes no local state here.
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onUnRegisterStatus() called with: context = [" + context + "], " +
                    "unRegisterStatus = " +
                    "[" + unRegisterStatus + "]");
        }
    }

    /**
     * Logs the builder only and leaves it unchanged.
     */
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        if (PushManager.LOG_ENABLED) {
            Log.d(TAG, "onUpdateNotificationBuilder() called with: " +
                    "pushNotificationBuilder = " +
                    "[" + pushNotificationBuilder + "]");
        }
    }
}
