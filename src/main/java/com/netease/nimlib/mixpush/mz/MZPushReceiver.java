/*
 * Receives callbacks from the Meizu push SDK and hands each one to an app-supplied
 * MeiZuPushReceiver, which is fetched from MiPushReceiverProvider on every call and skipped when
 * that lookup gives null. Two callbacks also feed the SDK's own push channel 7: a register status
 * carrying a push id passes that id on as the token, and a clicked notification whose custom
 * content passes NimPushChecker is handled by the channel instead of the app. Before the app sees
 * the notification builder, the configured small icon is applied to it.
 */
package com.netease.nimlib.mixpush.mz;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.netease.nimlib.ContextHolder;
import com.netease.nimlib.log.Logger2;
import com.netease.nimlib.mixpush.channel.PushChannelFactory;
import com.netease.nimlib.mixpush.NimPushChecker;
import com.netease.nimlib.mixpush.receiver.MiPushReceiverProvider;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver;
import com.netease.nimlib.util.JsonMapUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MZPushReceiver extends MzPushMessageReceiver {

    /**
     * The string reaches the app receiver unchanged; with no app receiver registered the message
     * is simply dropped.
     */
    @Override
    public void onMessage(Context context, String s) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onMessage(context, s);
        }
    }

    @Override
    public void onMessage(Context context, String s, String s1) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onMessage(context, s, s1);
        }
    }

    /**
     * The SDK styling runs first and the app hook second, so an icon the app sets on the same
     * builder replaces the configured one.
     */
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {

        StatusBarNotificationConfig config = ContextHolder.getOptions().statusBarNotificationConfig;

        if (config != null) {
            // An icon id of 0 is skipped because 0 is never a valid Android resource id, so the
            // builder keeps its default icon; a null config skips the step too.
            if (config.notificationSmallIconId != 0) {
                pushNotificationBuilder.setStatusBarIcon(config.notificationSmallIconId);
            }
        }

        // This callback gets no Context, so the app receiver is looked up with the process-wide
        // context from ContextHolder.
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(ContextHolder.getContext());
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onUpdateNotificationBuilder(pushNotificationBuilder);
        }
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onPushStatus(context, pushSwitchStatus);
        }
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The id is forwarded as the token only when both the status and its id are non-null, and
        // an empty id is still passed on. The app receiver is called afterwards in every case,
        // even with a null status.
        if (registerStatus != null && registerStatus.getPushId() != null) {
            PushChannelFactory.getPushChannel(7).onToken(registerStatus.getPushId());
        }
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onRegisterStatus(context, registerStatus);
        }
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onSubTagsStatus(context, subTagsStatus);
        }
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onSubAliasStatus(context, subAliasStatus);
        }
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onNotificationArrived(context, mzPushMessage);
        }
    }


    /**
     * Decides who owns a click by reading the message's self-defined content as a JSON object and
     * testing the resulting key-value map.
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        Logger2.info("MZ onNotificationClicked extra = " + mzPushMessage.getSelfDefineContentString());

        // 用户透传在自定义消息里
        JSONObject extra = null;
        // A parse failure is only printed; extra then stays null and that null is what gets
        // converted to a map below.
        try {
            extra = new JSONObject(mzPushMessage.getSelfDefineContentString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> extraMap = JsonMapUtils.toMap(extra);
        // A push recognised by NimPushChecker is handled by channel 7 alone and never reaches the
        // app receiver. Every other click is forwarded with the original message, not the parsed
        // map.
        if (NimPushChecker.isNimPush(extraMap)) {
            PushChannelFactory.getPushChannel(7).onNotificationClick(context, extraMap);
        } else {
            MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
            if (meiZuPushReceiver != null) {
                meiZuPushReceiver.onNotificationClicked(context, mzPushMessage);
            }
        }
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onNotificationDeleted(context, mzPushMessage);
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onRegister(context, s);
        }
    }

    @Override
    public void onUnRegister(Context context, boolean b) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onUnRegister(context, b);
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onUnRegisterStatus(context, unRegisterStatus);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, String s) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onNotifyMessageArrived(context, s);
        }
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        MeiZuPushReceiver meiZuPushReceiver = MiPushReceiverProvider.getMeiZuPushReceiver(context);
        if (meiZuPushReceiver != null) {
            meiZuPushReceiver.onMessage(context, intent);
        }
    }


}
