/*
 * Relays push SDK receiver callbacks to an app-provided MiPushMessageReceiver from
 * MiPushReceiverProvider, and does nothing for a callback when no receiver is provided. Push
 * channel 5 also gets two of them. For a register result, the channel gets its token first, or
 * null on failure. A notification click carrying the library's own extras goes only to the
 * channel, not to the app receiver. All other callbacks pass straight through.
 */
package com.netease.nimlib.mixpush.mi;

import android.content.Context;

import com.netease.nimlib.mixpush.NimPushChecker;
import com.netease.nimlib.mixpush.channel.PushChannelFactory;
import com.netease.nimlib.mixpush.receiver.MiPushReceiverProvider;
import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public final class MiPushReceiver extends PushMessageReceiver {
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The token is the first command argument, or null when there are no arguments.
        String token = ((arguments != null && arguments.size() > 0) ?
                arguments.get(0) : null);
        long resultCode = message.getResultCode();
        // Only the "register" command is handled here. Results for any other command are dropped,
        // even for the app receiver.
        if ("register".equals(command)) {
            // A non-zero result code means registration failed, so the channel gets null. For
            // example, code 0 with arguments ["abc"] yields "abc", while code 1 yields null.
            token = (resultCode == 0 ? token : null);
            // The channel is told before the app receiver, which still gets the unmodified
            // message.
            PushChannelFactory.getChannel(5).onToken(token);
            MiPushMessageReceiver receiver = MiPushReceiverProvider.getReceiver(context);
            if (receiver != null) {
                receiver.onReceiveRegisterResult(context, message);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        MiPushMessageReceiver receiver = MiPushReceiverProvider.getReceiver(context);
        if (receiver != null) {
            receiver.onCommandResult(context, message);
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        MiPushMessageReceiver receiver = MiPushReceiverProvider.getReceiver(context);
        if (receiver != null) {
            receiver.onReceivePassThroughMessage(context, message);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        MiPushMessageReceiver receiver = MiPushReceiverProvider.getReceiver(context);
        if (receiver != null) {
            receiver.onNotificationMessageArrived(context, message);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Clicks that NimPushChecker recognises from the extras are handled by the channel alone
        // and never reach the app receiver.
        if (NimPushChecker.isNimPush(message.getExtra())) {
            PushChannelFactory.getChannel(5).onNotificationClick(context, message);
        } else {
            MiPushMessageReceiver receiver = MiPushReceiverProvider.getReceiver(context);
            if (receiver != null) {
                receiver.onNotificationMessageClicked(context, message);
            }
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        MiPushMessageReceiver receiver = MiPushReceiverProvider.getReceiver(context);
        if (receiver != null) {
            receiver.onRequirePermissions(context, permissions);
        }
    }
}
