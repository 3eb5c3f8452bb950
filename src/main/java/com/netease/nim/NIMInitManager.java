package com.netease.nim;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.config.preference.Preferences;
import com.netease.nim.model.ShareUrlItem;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.model.Team;

import app.im.BroadcastToastObserver;

/**
 * Global IM set-up done once the SDK is up: watches the sign-in state (a kick-out or a wrong
 * password drops the saved token, so the next start signs in afresh), toasts the service's
 * broadcasts, and passes the IM screens' requests that need the app (sharing, web pages, closing
 * screens) to the app's listener.
 */
public class NIMInitManager {

    public interface InitListener {
        void shareTeam(Activity activity, Team team);

        void shareUrlItem(Activity activity, ShareUrlItem urlItem);

        void finishMiddleActivity();

        void webView(Context context, String url);
    }

    private static final NIMInitManager INSTANCE = new NIMInitManager();

    private InitListener initListener;

    private final Observer<StatusCode> onlineStatusObserver = code -> {
        if (code != null && code.wontAutoLogin()) {
            Preferences.saveUserToken("");
        }
    };

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(BroadcastToastObserver.INSTANCE, register);
    }

    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    public InitListener getInitListener() {
        return initListener;
    }

    public void shareTeam(Activity activity, Team team) {
        if (initListener != null) {
            initListener.shareTeam(activity, team);
        }
    }

    public void shareUrlItem(Activity activity, ShareUrlItem urlItem) {
        if (initListener != null) {
            initListener.shareUrlItem(activity, urlItem);
        }
    }

    public void finishMiddleActivity() {
        if (initListener != null) {
            initListener.finishMiddleActivity();
        }
    }

    public void webView(Context context, String url) {
        if (initListener != null) {
            initListener.webView(context, url);
        }
    }
}
