// Stand-in for the call kit (the maker's SDK, cannot be had). It has no IM signalling (the callee is
// not invited): init sets up NERtc with the RTC app key (its servers at the base URL the system
// property sj.rtc.server names, if set), and a one-to-one call opens P2PCallActivity, which joins the
// RTC channel of the two accounts with a token from the app's TokenService.
package com.netease.yunxin.nertc.ui;

import android.content.Context;
import android.util.Log;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.yunxin.nertc.ui.base.CallParam;

public final class CallKitUI {

    private static final String TAG = "CallKitUI";
    private static CallKitUIOptions options;

    private CallKitUI() {
    }

    public static synchronized void init(Context context, CallKitUIOptions opts) {
        if (options != null) return;
        try {
            NERtcEx.getInstance().init(context.getApplicationContext(), opts.rtcAppKey, new CallLog(), serverOption());
            options = opts;
        } catch (Exception e) {
            Log.e(TAG, "init failed", e);
        }
    }

    public static final String SERVER_PROPERTY = "sj.rtc.server";
    /** The call screen told of the channel's events, if one is open. */
    public static volatile NERtcCallback listener;

    private static com.netease.lava.nertc.sdk.NERtcOption serverOption() {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null) return null;
        com.netease.lava.nertc.sdk.NERtcOption option = new com.netease.lava.nertc.sdk.NERtcOption();
        option.serverAddresses = new com.netease.lava.nertc.sdk.NERtcServerAddresses();
        option.serverAddresses.channelServer = base + "/channel";
        option.serverAddresses.compatServer = base + "/compat";
        option.serverAddresses.statisticsServer = base + "/report";
        return option;
    }

    /** The channel both sides of a one-to-one call use: the two accounts in a fixed order. */
    public static String singleCallChannel(String a, String b) {
        return a.compareTo(b) <= 0 ? "p2p-" + a + "-" + b : "p2p-" + b + "-" + a;
    }

    /** The RTC uid of an account: a non-negative number made from it. */
    public static long rtcUid(String accId) {
        return accId.hashCode() & 0x7fffffffL;
    }

    public static void startSingleCall(Context context, CallParam param) {
        if (options == null || param == null || param.calledAccId == null) {
            Log.w(TAG, "startSingleCall ignored: not initialised or no callee");
            return;
        }
        android.content.Intent intent = new android.content.Intent(context, com.netease.yunxin.nertc.ui.p2p.P2PCallActivity.class);
        intent.putExtra(com.netease.yunxin.nertc.ui.p2p.P2PCallActivity.EXTRA_CALLER, param.callerAccId != null ? param.callerAccId : options.currentUserAccId);
        intent.putExtra(com.netease.yunxin.nertc.ui.p2p.P2PCallActivity.EXTRA_CALLED, param.calledAccId);
        if (!(context instanceof android.app.Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Joins the one-to-one call's channel as caller, with a token from the app's TokenService. */
    public static void joinSingleCall(String caller, String called, RequestCallback<String> failed) {
        String channel = singleCallChannel(caller, called);
        long uid = rtcUid(caller);
        RequestCallback<String> join = new RequestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                NERtcEx.getInstance().joinChannel(token, channel, uid);
            }

            @Override
            public void onFailed(int code) {
                Log.w(TAG, "no RTC token: " + code);
                failed.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.w(TAG, "no RTC token", exception);
                failed.onException(exception);
            }
        };
        if (options.tokenService != null) options.tokenService.getToken(uid, channel, join);
        else join.onSuccess(null);
    }

    /** Logs the call's channel events. */
    private static final class CallLog implements NERtcCallback {
        public void onJoinChannel(int result, long channelId, long elapsed) {
            NERtcCallback l = listener;
            if (l != null) l.onJoinChannel(result, channelId, elapsed);
            Log.i(TAG, "call joined: " + result + " channel " + channelId);
        }

        public void onLeaveChannel(int result) {
            NERtcCallback l = listener;
            if (l != null) l.onLeaveChannel(result);
            Log.i(TAG, "call left: " + result);
        }

        public void onDisconnect(int reason) {
            Log.i(TAG, "call disconnected: " + reason);
        }

        public void onUserJoined(long uid) {
            NERtcCallback l = listener;
            if (l != null) l.onUserJoined(uid);
            Log.i(TAG, "peer joined: " + uid);
        }

        public void onUserLeave(long uid, int reason) {
            NERtcCallback l = listener;
            if (l != null) l.onUserLeave(uid, reason);
            Log.i(TAG, "peer left: " + uid);
        }

        public void onClientRoleChange(int oldRole, int newRole) {
        }

        public void onUserAudioStart(long uid) {
        }

        public void onUserAudioStop(long uid) {
        }

        public void onUserVideoStart(long uid, int maxProfile) {
        }

        public void onUserVideoStop(long uid) {
        }
    }
}
