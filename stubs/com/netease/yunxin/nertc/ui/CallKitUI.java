// Stand-in for the call kit (the maker's SDK, cannot be had). It has no call screens and no IM
// signalling (the callee is not invited): init sets up NERtc with the RTC app key, and a one-to-one
// call joins the RTC channel of the two accounts with a token from the app's TokenService.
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
            NERtcEx.getInstance().init(context.getApplicationContext(), opts.rtcAppKey, new CallLog(), null);
            options = opts;
        } catch (Exception e) {
            Log.e(TAG, "init failed", e);
        }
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
        CallKitUIOptions opts = options;
        if (opts == null || param == null || param.calledAccId == null) {
            Log.w(TAG, "startSingleCall ignored: not initialised or no callee");
            return;
        }
        String caller = param.callerAccId != null ? param.callerAccId : opts.currentUserAccId;
        String channel = singleCallChannel(caller, param.calledAccId);
        long uid = rtcUid(caller);
        RequestCallback<String> join = new RequestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                NERtcEx.getInstance().joinChannel(token, channel, uid);
            }

            @Override
            public void onFailed(int code) {
                Log.w(TAG, "no RTC token: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.w(TAG, "no RTC token", exception);
            }
        };
        if (opts.tokenService != null) opts.tokenService.getToken(uid, channel, join);
        else join.onSuccess(null);
    }

    /** Logs the call's channel events. */
    private static final class CallLog implements NERtcCallback {
        public void onJoinChannel(int result, long channelId, long elapsed) {
            Log.i(TAG, "call joined: " + result + " channel " + channelId);
        }

        public void onLeaveChannel(int result) {
            Log.i(TAG, "call left: " + result);
        }

        public void onDisconnect(int reason) {
            Log.i(TAG, "call disconnected: " + reason);
        }

        public void onUserJoined(long uid) {
            Log.i(TAG, "peer joined: " + uid);
        }

        public void onUserLeave(long uid, int reason) {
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
