package com.netease.nim;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.yunxin.nertc.nertcvideocall.model.TokenService;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.CallKitUIOptions;

import app.im.AppState;

/**
 * The IM part's process-wide state: context, current account, app key and status-bar config. The
 * values live in AppState, which the toast, filter and string code read directly.
 */
public final class NimCache {

    private NimCache() {
    }

    public static Context getContext() {
        return AppState.appContext;
    }

    public static void setContext(Context context) {
        AppState.appContext = context.getApplicationContext();
    }

    public static String getAccount() {
        return AppState.currentAccount;
    }

    public static void setAccount(String account) {
        AppState.currentAccount = account;
    }

    public static void setAppKey(String appKey) {
        AppState.appKey = appKey;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return AppState.statusBarConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        AppState.statusBarConfig = config;
    }

    /** Sets up the call kit for the logged-in account; RTC tokens come from tokenService. */
    public static void initCallKit(TokenService tokenService) {
        CallKitUIOptions options = new CallKitUIOptions.Builder().rtcAppKey(AppState.appKey)
                .currentUserAccId(AppState.currentAccount).timeOutMillisecond(30000L)
                .resumeBGInvitation(false).rtcTokenService(tokenService).build();
        CallKitUI.init(AppState.appContext.getApplicationContext(), options);
    }
}
