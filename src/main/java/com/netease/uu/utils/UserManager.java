/*
 * Keeps the signed-in user and the account extra data in PrefUtils storage and announces every
 * change on the EventBus. sync and syncAccountExtra fetch fresh data through RequestManager. Their
 * success callbacks feed saveLoginUser, logout or saveAccountExtra, which write storage and post
 * LoginStateChangedEvent, UserTitleChangedEvent or AccountExtraChangedEvent. getLoginUser, logout
 * and saveLoginUser all lock on the class object, so the stored user is read and replaced under
 * one lock. login either hands back the stored user at once or opens a login screen.
 */
package com.netease.uu.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.android.volley.VolleyError;
import com.netease.ps.framework.network.RequestManager;
import com.netease.uu.activity.LoginActivity;
import com.netease.uu.activity.QuickLoginActivity;
import com.netease.uu.event.AccountExtraChangedEvent;
import app.event.LoginStateChangedEvent;
import com.netease.uu.event.community.UserTitleChangedEvent;
import com.netease.uu.listener.OnLoginListener;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.logger.EventLogger;
import com.netease.uu.logger.FeedbackLogger;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.growth.LevelInfo;
import com.netease.uu.model.log.AbTestConfigLog;
import com.netease.uu.model.response.AccountExtraResponse;
import com.netease.uu.model.response.AccountInfoResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.network.account.AccountInfoRequest;
import com.netease.uu.network.account.GetAccountExtraRequest;

import org.greenrobot.eventbus.EventBus;

public class UserManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static UserManager sInstance = null;

    private UserManager() {

    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static UserManager getInstance() {
        if (sInstance == null) {
            synchronized (UserManager.class) {
                if (sInstance == null) {
                    sInstance = new UserManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Does nothing without a session id or a stored user, so only a signed-in client refreshes. A
     * response whose userInfo is null is treated as an expired login and goes through logout.
     * Otherwise the user is saved, which posts a login-state event only if it differs from the
     * stored one.
     */
    public void sync() {
        if (PrefUtils.getSessionID() == null) return;
        if (UserManager.getInstance().getLoginUser() == null) return;
        FeedbackLogger.getInstance().info("LOGIN", "刷新用户信息");
        RequestManager.getInstance(ContextUtilsKt.getContext()).addRequest(new AccountInfoRequest(new UUNetworkListener<AccountInfoResponse>() {
            @Override
            public void onSuccess(@NonNull AccountInfoResponse result) {
                @Nullable UserInfo user = result.userInfo;
                if (user == null) {
                    FeedbackLogger.getInstance().warn("LOGIN", "登录失效，删除用户信息");
                    UserManager.getInstance().logout();
                } else {
                    FeedbackLogger.getInstance().info("LOGIN", "刷新用户信息成功");
                    UserManager.getInstance().saveLoginUser(user);
                }
            }

            // Failures and network errors leave the stored user as it is.
            @Override
            public boolean onFailure(@NonNull FailureResponse<AccountInfoResponse> reason) {
                return false;
            }

            @Override
            public void onError(@NonNull VolleyError error) {
            }
        }));
    }

    public void login(Context context, @Nullable OnLoginListener onLoginListener) {
        login(context, onLoginListener, "others");
    }

    /**
     * With a stored user the listener is called at once and no screen opens. Otherwise the quick
     * login screen is preferred when supported, and the selection is reported as 1 for the quick
     * screen and 0 for the regular one.
     */
    public void login(Context context, @Nullable OnLoginListener onLoginListener, @LoginActivity.LoginScene String source) {
        @Nullable UserInfo user = getLoginUser();
        if (user != null) {
            if (onLoginListener != null) {
                onLoginListener.onLoginSuccess(user);
            }
        } else {
            // 未登录
            if (QuickLoginManager.getInstance().isQuickLoginSupported()) {
                QuickLoginActivity.start(context, onLoginListener, source);
                QuickLoginManager.getInstance().reportLoginPageSelectionResult(1);
            } else {
                LoginActivity.start(context, onLoginListener, source);
                QuickLoginManager.getInstance().reportLoginPageSelectionResult(0);
            }
        }
    }

    /**
     * Uses the same class monitor as logout and saveLoginUser. Because the monitor is reentrant,
     * those methods can call this one while already holding the lock.
     */
    @Nullable
    public UserInfo getLoginUser() {
        synchronized (UserManager.class) {
            return PrefUtils.getClientUserInfo();
        }
    }

    /**
     * Returns false when nobody is signed in, so a repeated call posts no events. The stored user
     * is cleared before the login-state event is posted. The worn title and the account extras are
     * cleared next, each with its own event.
     */
    public boolean logout() {
        synchronized (UserManager.class) {
            if (getLoginUser() == null) {
                return false;
            }
            PrefUtils.saveClientUserInfo(null);
            QuickLoginManager.getInstance().preFetch();

            // 发送登录状态变更事件
            notifyLoginStateChanged();

            // 取消已佩戴的称号
            PrefUtils.setUserTitleSelected(null);
            // 称号变更事件
            notifyUserTitleChanged();

            // 清除额外信息
            saveAccountExtra(null);

            // The task notice state is cleared as well, so nothing from the old account is left in
            // storage.
            PrefUtils.saveTaskNoticeState(null);

            return true;
        }
    }

    /**
     * An account-extra refresh is started on every call, even when the user is unchanged. Only a
     * user that differs by equals from the stored one is written, and only then does the method
     * post an event and return true.
     */
    public boolean saveLoginUser(@NonNull UserInfo loginUser) {
        synchronized (UserManager.class) {
            syncAccountExtra(null);
            if (!loginUser.equals(getLoginUser())) {
                PrefUtils.saveClientUserInfo(loginUser);
                notifyLoginStateChanged();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * With no stored user it falls back to a server refresh, and isFollowed is not applied.
     * Otherwise it edits the object read from storage and saves it back.
     */
    public void updateUserCommunityInfo(boolean isFollowed) {
        UserInfo currentUser = getLoginUser();
        if (currentUser == null) {
            sync();
        } else {
            currentUser.userCommunityInfo.setFollowed(isFollowed);
            saveLoginUser(currentUser);
        }
    }

    @Nullable
    public LevelInfo getLevelInfo() {
        AccountExtraResponse accountExtraResponse = PrefUtils.getAccountExtra();

        if (accountExtraResponse == null) return null;

        return accountExtraResponse.getLevelInfo();
    }

    /**
     * An empty response is created when none is stored, so level info can be set before any fetch.
     * Saving also posts AccountExtraChangedEvent.
     */
    public void updateLevelInfo(LevelInfo levelInfo) {
        AccountExtraResponse accountExtraResponse = PrefUtils.getAccountExtra();
        if (accountExtraResponse == null) {
            accountExtraResponse = new AccountExtraResponse();
        }

        accountExtraResponse.setLevelInfo(levelInfo);
        saveAccountExtra(accountExtraResponse);
    }

    /**
     * The callback gets null when nobody is signed in and the cached extras when they are stored.
     * Otherwise the extras are fetched, so the callback may run now or later.
     */
    public void getAccountExtra(final Function1<AccountExtraResponse, Unit> callback) {
        if (getLoginUser() == null) {
            callback.invoke(null);
            return;
        }

        AccountExtraResponse accountExtraResponse = PrefUtils.getAccountExtra();
        if (accountExtraResponse != null) {
            callback.invoke(accountExtraResponse);
        } else {
            syncAccountExtra(callback);
        }
    }

    /**
     * On failure or error the callback gets null and the stored extras stay unchanged. On success
     * the result is saved first, which posts the change event, and is then passed to the callback.
     */
    public void syncAccountExtra(@Nullable final Function1<AccountExtraResponse, Unit> callback) {
        RequestManager.getInstance(ContextUtilsKt.getContext()).addRequest(
                new GetAccountExtraRequest(new UUNetworkListener<AccountExtraResponse>() {
                    @Override
                    public void onError(@NonNull VolleyError error) {
                        if (callback != null) {
                            callback.invoke(null);
                        }
                        error.printStackTrace();
                    }

                    @Override
                    public boolean onFailure(@NonNull FailureResponse<AccountExtraResponse> reason) {
                        if (callback != null) {
                            callback.invoke(null);
                        }
                        return false;
                    }

                    @Override
                    public void onSuccess(@NonNull AccountExtraResponse result) {
                        saveAccountExtra(result);
                        if (callback != null) {
                            callback.invoke(result);
                        }
                    }
                }));
    }

    /**
     * Passing null clears the stored extras. The change event is posted in every case, including
     * null.
     */
    public void saveAccountExtra(@Nullable AccountExtraResponse accountExtra) {
        PrefUtils.saveAccountExtra(accountExtra);
        EventBus.getDefault().post(new AccountExtraChangedEvent());
    }

    /**
     * On each login-state change, an AbTestConfigLog is saved if the community setup names a
     * default tab. The log pairs that tab with the last selected one.
     */
    private void notifyLoginStateChanged() {
        // 发送登录状态变更事件
        EventBus.getDefault().post(new LoginStateChangedEvent());
        if (PrefUtils.getCommunitySetup() != null) {
            String abGroup = PrefUtils.getCommunitySetup().getDefaultSelectedTab();
            if (abGroup != null) {
                EventLogger.saveLog(new AbTestConfigLog(abGroup, PrefUtils.getCommunityLastSelectedTab()));
            }
        }
    }

    private void notifyUserTitleChanged() {
        // 称号变更事件
        EventBus.getDefault().post(new UserTitleChangedEvent());
    }
}
