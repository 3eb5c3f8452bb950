/*
 * Push channel that registers through n2.a_2 with a limited number of attempts and passes every
 * token result, including an empty one, to PushChannelFactory.handleToken under id 10.
 * Notification clicks given to this channel go to PushChannelFactory.handleNotificationClick
 * together with the current PushConfigs. The attempt count lives in the static initCount, which
 * all instances share.
 */
package com.netease.nimlib.mixpush.oppo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.log.Logger2;
import com.netease.nimlib.mixpush.channel.PushChannel;
import com.netease.nimlib.mixpush.channel.PushChannelFactory;
import com.netease.nimlib.mixpush.PushConfigs;

import h2.c_2;
import h2.d_2;

import java.util.Map;

/**
 * OPPO推送
 */
public class OppoPush implements PushChannel {

    public static int initCount = 0;
    public static final int INIT_MAX_TIMES = 3;

    /**
     * appId is unused; only appKey and appSecret reach doRegister. Resetting initCount gives each
     * call a fresh set of attempts, and when isSupportPush is false an empty token is reported
     * without any attempt.
     */
    @Override
    public void register(final Context context, String appId, final String appKey, final String appSecret) {
        Logger2.info("oppo push start register");
        initCount = 0;
        if (n2.a_2.isSupportPush(context)) {
            doRegister(context, appKey, appSecret);
        } else {
            onToken("");
        }
    }

    private void doRegister(final Context context, final String appKey, final String appSecret) {
        // Counting comes before the check, which caps the attempts: with INIT_MAX_TIMES at 3, the
        // calls with initCount 1, 2 and 3 run and the fourth returns at once.
        initCount++;
        if (initCount > INIT_MAX_TIMES) {
            return;
        }
        try {
            n2.a_2.b(context, appKey, appSecret, new o2.a_2() {
                @Override
                public void onRegister(int code, String registerId) {
                    Logger2.info(String.format("oppo push on register, state=%s, registerId(token)=%s", code, registerId));
                    // Codes 11 and 14 report an empty token, codes -1 and 13 start another
                    // attempt, and code 0 reports registerId only when it is non-empty; any other
                    // code reports nothing.
                    if (code == 11 || code == 14) {
                        onToken("");
                    } else if (code == -1 || code == 13) {
                        doRegister(context, appKey, appSecret);
                    } else if (code == 0 && !TextUtils.isEmpty(registerId)) {
                        onToken(registerId);
                    }
                }

                @Override
                public void onUnRegister(int code) {

                }

                @Override
                public void onGetPushStatus(int code, int status) {

                }

                @Override
                public void onGetNotificationStatus(int code, int status) {

                }

                @Override
                public void onSetPushTime(int i, String s) {

                }

                public void onError(int i, String s) {

                }
            });

            d_2 mcsApi = d_2.a_2.a;
            boolean supportMCS = mcsApi.b != null;
            // When mcsApi.b is null nothing is bound; the only effect is a log line, written when
            // both q3.b_2 flags are true.
            if (supportMCS) {
                Intent intent = mcsApi.b(12313);
                mcsApi.b.bindService(intent, new c_2(mcsApi, intent), Context.BIND_AUTO_CREATE);
            } else {
                if (q3.b_2.c && q3.b_2.d) {
                    Log.e("mcssdk---", "MCS-->please call the register first!");
                }
            }

        } catch (Exception e) {
            // Exceptions from registration or binding stop here and are logged, so doRegister does
            // not pass them to its caller.
            e.printStackTrace();
            Logger2.info("oppo push query token with exception " + e.getMessage());
        }
    }

    @Override
    public boolean clearNotification(Context context) {
        return false;
    }

    @Override
    public void onToken(String token) {
        Logger2.info("oppo push on token:" + token);
        PushChannelFactory.handleToken(10, token);
    }

    @Override
    public void onNotificationClick(Context context, Object message) {
        Logger2.info("oppo push on onNotificationClick");
        // message must be a Map; any other type fails this cast with a ClassCastException.
        PushChannelFactory.handleNotificationClick(context, (Map) message, PushConfigs.getConfig());
    }
}
