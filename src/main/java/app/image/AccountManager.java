/*
 * Keeps the signed-in user's state in app preferences and coordinates login, logout and refresh of
 * that state. The user record is stored as JSON under "user_info" and is parsed again on each
 * getUserInfo call, so every read reflects what is saved at that moment. Extra account data such
 * as level info sits in AppPrefs' account-extra slot and is fetched through requestExtraInfo when
 * it is missing. Network refreshes are queued on RequestDispatcher with handler objects, and state
 * changes are broadcast on the default EventBus. Methods that read and then write user info lock
 * AccountManager.class, the same monitor getUserInfo takes.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.activity.LoginActivity;
import com.netease.uu.activity.QuickLoginActivity;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.growth.LevelInfo;
import com.netease.uu.model.log.AbTestConfigLog;
import com.netease.uu.model.log.login.OneClickLoginPageSelection;
import com.netease.uu.model.response.AccountExtraResponse;

import app.ui.callback.UserInfoCallback;
import account.request.AccountInfoRequest;
import account.request.AccountExtraRequest;
import growth.SyncUserLevelRequest;
import util.DataChecks;
import com.netease.uu.event.community.UserTitleChangedEvent;
import app.event.LoginStateChangedEvent;
import com.netease.uu.event.AccountExtraChangedEvent;
import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;

import json.JsonConverter;
import network.RequestDispatcher;

/**
 * Singleton reached through getInstance; the instance field stays null until the first getInstance
 * call.
 */
public final class AccountManager {
    public static AccountManager instance;

    /**
     * Invokes the callback with null when no user is signed in, and with the cached extra data
     * when it exists. Otherwise it hands the callback to requestExtraInfo, so nothing is invoked
     * before returning; for example, a signed-in user with an empty cache gets the callback only
     * after the network request completes.
     */
    public final void withExtraInfo(kotlin.jvm.functions.Function1<AccountExtraResponse, kotlin.Unit> callback) {
        if (getUserInfo() == null) {
            callback.invoke(null);
            return;
        }
        AccountExtraResponse accountExtra = AppPrefs.getAccountExtra();
        if (accountExtra != null) {
            callback.invoke(accountExtra);
        } else {
            requestExtraInfo(callback);
        }
    }

    /**
     * Double-checked locking on the class monitor: the inner null test stops two threads that both
     * saw null from each creating an instance.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads only the cached extra data and never starts a request, so it returns null whenever
     * nothing is cached, including after logout clears it.
     */
    @Nullable
    public final LevelInfo getLevelInfo() {
        AccountExtraResponse accountExtra = AppPrefs.getAccountExtra();
        if (accountExtra == null) {
            return null;
        }
        return accountExtra.getLevelInfo();
    }

    /**
     * The class lock keeps this read from interleaving with logout and updateUserInfo, which hold
     * the same lock. Java monitors are reentrant, so those methods can call getUserInfo while
     * already holding it.
     */
    @Nullable
    public final UserInfo getUserInfo() {
        synchronized (AccountManager.class) {
            SharedPreferences preferences = AppPrefs.getPrefs();
            UserInfo userInfo = null;
            // A missing key gives null, which every caller treats as signed out; a present value
            // is decoded into a new UserInfo object on each call.
            String json = preferences.getString("user_info", null);
            if (json != null) {
                userInfo = new JsonConverter().fromJson(json, UserInfo.class);
            }
            return userInfo;
        }
    }

    /**
     * Returns false when signed out or when userId is null or empty. Otherwise it compares the
     * stored id with areEqual, which is a null-safe equals.
     */
    public final boolean isCurrentUserId(@Nullable String userId) {
        if (getUserInfo() != null && DataChecks.isNotEmpty(userId)) {
            return kotlin.jvm.internal.Intrinsics.areEqual(getUserInfo().id, userId);
        }
        return false;
    }

    /**
     * With a stored user, the callback (if any) gets that user at once and no screen opens.
     * Otherwise quick login is chosen only when all of these hold: prefetch is supported, a
     * prefetched mobile callback exists, its ydToken is non-empty, and the quickLogin object is
     * set. Any missing piece falls back to the regular LoginActivity.
     */
    public final void requireLogin(Context context, @Nullable UserInfoCallback userInfoCallback) {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            if (userInfoCallback != null) {
                userInfoCallback.onUserInfo(userInfo);
            }
        } else {
            QuickLoginManager quickLoginManager = QuickLoginManager.InstanceHolder.INSTANCE;
            QuickLoginManager.MobileNumberCallback prefetchInfo;
            boolean canQuickLogin;
            if (quickLoginManager.isPrefetchSupported() && (prefetchInfo = quickLoginManager.mobileCallback) != null
                    && DataChecks.isNotEmpty(prefetchInfo.ydToken) && quickLoginManager.quickLogin != null) {
                canQuickLogin = true;
            } else {
                canQuickLogin = false;
            }
            if (canQuickLogin) {
                UserInfoCallback previousCallback = QuickLoginActivity.loginCallback;
                Intent intent = new Intent(context, QuickLoginActivity.class);
                // The quick login screen is always opened with scene "others" from this path.
                intent.putExtra("scene", "others");
                context.startActivity(intent);
                // The caller's callback reaches QuickLoginActivity through its static
                // loginCallback field rather than through the Intent.
                QuickLoginActivity.loginCallback = userInfoCallback;
                // Records which page was chosen: 1 for the quick login page, 0 for the regular
                // login page.
                EventLogger.Holder.INSTANCE.log(new OneClickLoginPageSelection(1));
            } else {
                LoginActivity.launch(context, userInfoCallback);
                EventLogger.Holder.INSTANCE.log(new OneClickLoginPageSelection(0));
            }
        }
    }

    /**
     * Returns false and changes nothing if no user is stored. Otherwise it clears the user first,
     * then re-prefetches quick login data, posts LoginStateChangedEvent via syncAbTestConfig,
     * clears the selected title and posts UserTitleChangedEvent, and clears the extra data, which
     * posts AccountExtraChangedEvent. Because the user is cleared before any event is posted,
     * listeners that read getUserInfo see null.
     */
    public final boolean logout() {
        synchronized (AccountManager.class) {
            if (getUserInfo() != null) {
                AppPrefs.saveUserInfo(null);
                QuickLoginManager.InstanceHolder.INSTANCE.prefetch();
                syncAbTestConfig();
                AppPrefs.saveUserTitleSelected(null);
                org.greenrobot.eventbus.EventBus.getDefault().post(new UserTitleChangedEvent());
                updateExtraInfo(null);
                AppPrefs.saveTaskNoticeState(null);
                return true;
            }
            return false;
        }
    }

    /**
     * Does nothing unless both a session id and a stored user exist. Otherwise it logs and queues
     * AccountInfoRequest; UserInfoRefreshHandler then either saves the returned user or logs out
     * when the response carries none.
     */
    public final void refreshUserInfo() {
        if (AppPrefs.getSessionId() == null || getInstance().getUserInfo() == null) {
            return;
        }
        FeedbackLogger.Holder.INSTANCE.info("LOGIN", "\u5237\u65b0\u7528\u6237\u4fe1\u606f");
        RequestDispatcher.getInstance(AppContextKt.getContext()).add(new AccountInfoRequest(new UserInfoRefreshHandler()));
    }

    /**
     * Posts LoginStateChangedEvent on every call. It logs AbTestConfigLog only when both the
     * community setup and its abTest string are non-null, tagging the log with the last selected
     * community tab id.
     */
    public final void syncAbTestConfig() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStateChangedEvent());
        if (AppPrefs.getCommunitySetup() != null) {
            String abTest = AppPrefs.getCommunitySetup().getAbTest();
            if (abTest != null) {
                EventLogger.logEvent(new AbTestConfigLog(abTest, AppPrefs.getCommunityLastSelectedTabId()));
            }
        }
    }

    /**
     * UserLevelSyncHandler writes the returned level info into the cached extra data, and only
     * when extra data is already cached.
     */
    public final void syncUserLevel() {
        RequestDispatcher.getInstance(AppContextKt.getContext()).add(new SyncUserLevelRequest(new UserLevelSyncHandler()));
    }

    /**
     * Passing null clears the cached extra data, as logout does. AccountExtraChangedEvent is
     * posted in both cases.
     */
    public final void updateExtraInfo(@Nullable AccountExtraResponse accountExtraResponse) {
        AppPrefs.saveAccountExtra(accountExtraResponse);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountExtraChangedEvent());
    }

    /**
     * Calls requestExtraInfo(null) and UserStateNotifier.onUserInfoUpdate on every call, even when
     * nothing changed. It saves and syncs only when the new user differs from the stored one by
     * equals, and returns whether it saved. For example, refreshing with an identical user returns
     * false and posts no LoginStateChangedEvent.
     */
    public final boolean updateUserInfo(@NonNull UserInfo userInfo) {
        synchronized (AccountManager.class) {
            requestExtraInfo(null);
            UserInfo previousUserInfo = getUserInfo();
            UserStateNotifier.INSTANCE.onUserInfoUpdate();
            if (!userInfo.equals(previousUserInfo)) {
                AppPrefs.saveUserInfo(userInfo);
                syncAbTestConfig();
                return true;
            }
            return false;
        }
    }

    /**
     * A null callback is allowed, as updateUserInfo passes. AccountExtraCallback is built with
     * this manager and the callback.
     */
    public final void requestExtraInfo(@Nullable kotlin.jvm.functions.Function1<AccountExtraResponse, kotlin.Unit> callback) {
        RequestDispatcher.getInstance(AppContextKt.getContext()).add(new AccountExtraRequest(null, new AccountExtraCallback(this, callback)));
    }
}
