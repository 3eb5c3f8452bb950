/*
 * Receives Meizu push SDK callbacks through NIM's MeiZuPushReceiver base class, and none of the
 * overrides calls the super implementation. Every callback logs its arguments when
 * PushHelper.debugEnabled is set. Only onRegisterStatus does more: on a "200" code it saves the
 * push id with PushHelper.saveRegId, clears all of the device's tags, and subscribes one tag,
 * "debug" or "release". PushHelper.initialized picks the tag, so it must hold its final value
 * before registration reports back.
 */
package com.netease.ps.mixpush;

import android.content.Context;
import android.util.Log;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver;

import app.push2.PushHelper;

public class MeizuPushReceiver extends MeiZuPushReceiver {
    /**
     * A click is only logged here; no screen is opened from this callback.
     */
    @Override
    public final void onNotificationClicked(final Context context, final MzPushMessage mzPushMessage) {
        // The log string is built only inside the guard, so nothing is concatenated when debugging
        // is off.
        if (PushHelper.debugEnabled) {
            Log.d("MeizuPushReceiver", "onNotificationClicked() called with: context = [" + context + "], mzPushMessage = [" + mzPushMessage + "]");
        }
    }

    @Override
    public final void onNotifyMessageArrived(final Context context, final String s) {
        if (PushHelper.debugEnabled) {
            Log.d("MeizuPushReceiver", "onNotifyMessageArrived() called with: context = [" + context + "], s = [" + s + "]");
        }
    }

    @Override
    public final void onPushStatus(final Context context, final PushSwitchStatus pushSwitchStatus) {
        if (PushHelper.debugEnabled) {
            Log.d("MeizuPushReceiver", "onPushStatus() called with: context = [" + context + "], pushSwitchStatus = [" + pushSwitchStatus + "]");
        }
    }

    @Override
    public final void onRegister(final Context context, final String s) {
        if (PushHelper.debugEnabled) {
            Log.d("MeizuPushReceiver", "onRegister() called with: context = [" + context + "], s = [" + s + "]");
        }
    }

    @Override
    public final void onRegisterStatus(final Context context, final RegisterStatus registerStatus) {
        if (PushHelper.debugEnabled) {
            Log.d("MeizuPushReceiver", "onRegisterStatus() called with: context = [" + context + "], registerStatus = [" + registerStatus + "]");
        }

        // Only the code "200" counts as success; any other status skips saving and tag changes
        // entirely.
        if (registerStatus.code.equals("200")) {
            // The id is stored with 4 as the second argument, where the Xiaomi receiver passes 0
            // for its own id.
            PushHelper.saveRegId(context, 4, registerStatus.getPushId());
            // Every tag is removed first, so a tag from an earlier run does not stay alongside the
            // new one; app id and key come from string resources.
            PushManager.unSubScribeAllTags(context, context.getString(R.string.meizu_push_app_id), context.getString(R.string.meizu_push_app_key), registerStatus.getPushId());
            // initialized true gives "debug" and false gives "release", despite the variable's
            // name order.
            String release_or_debug = PushHelper.initialized ? "debug" : "release";
            PushManager.subScribeTags(context, context.getString(R.string.meizu_push_app_id), context.getString(R.string.meizu_push_app_key), registerStatus.getPushId(), release_or_debug);
        }
    }

    @Override
    public final void onSubAliasStatus(final Context context, final SubAliasStatus subAliasStatus) {
        if (PushHelper.debugEnabled) {
            Log.d("MeizuPushReceiver", "onSubAliasStatus() called with: context = [" + context + "], subAliasStatus = [" + subAliasStatus + "]");
        }
    }

    @Override
    public final void onSubTagsStatus(final Context context, final SubTagsStatus subTagsStatus) {
        if (PushHelper.debugEnabled) {
            Log.d("MeizuPushReceiver", "onSubTagsStatus() called with: context = [" + context + "], subTagsStatus = [" + subTagsStatus + "]");
        }
    }

    @Override
    public final void onUnRegister(final Context context, final boolean b) {
        if (PushHelper.debugEnabled) {
            Log.d("MeizuPushReceiver", "onUnRegister() called with: context = [" + context + "], b = [" + b + "]");
        }
    }

    @Override
    public final void onUnRegisterStatus(final Context context, final UnRegisterStatus unRegisterStatus) {
        if (PushHelper.debugEnabled) {
            Log.d("MeizuPushReceiver", "onUnRegisterStatus() called with: context = [" + context + "], unRegisterStatus = [" + unRegisterStatus + "]");
        }
    }

    @Override
    public final void onUpdateNotificationBuilder(final PushNotificationBuilder pushNotificationBuilder) {
        if (PushHelper.debugEnabled) {
            Log.d("MeizuPushReceiver", "onUpdateNotificationBuilder() called with: pushNotificationBuilder = [" + pushNotificationBuilder + "]");
        }
    }
}
