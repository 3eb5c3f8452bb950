/*
 * Tracks IM login state in a lazily created shared instance. When IM is disabled, refresh turns
 * off notifications and clears caches once. Otherwise it queues an AccountRequest whose
 * LoginResponseHandler starts the NIM login, and that handler and LoginRequestCallback write
 * loggedIn, loginFuture and initialized back into this object. isLoggedIn also requires a user in
 * AccountManager, and setNotificationEnabled acts only when isLoggedIn is true.
 */
package app.imgroup;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;

import app.cache.CacheCleaner;
import app.image.AccountManager;
import app.image.AppContextKt;
import app.image.AppPrefs;
import app.im.api.AccountRequest;
import app.eventlog.FeedbackLogger;
import network.RequestDispatcher;

public final class LoginManager {
    /**
     * Written by the login handlers: true after a successful NIM login, false after any failure.
     */
    public boolean loggedIn;
    /**
     * Guards the one-time cleanup done while IM is disabled; a successful login resets it, so a
     * later disable cleans up again.
     */
    public boolean initialized;
    public AbortableFuture<LoginInfo> loginFuture;

    public interface LoginCallback {
        void onSuccess();
        void onFailed();
    }

    /**
     * 刷新 IM 登录状态。
     *
     * @param force 是否强制登陆
     */
    public final void refresh(boolean force) {
        if (!AppPrefs.isImEnabled()) {
            if (!this.initialized) {
                // Runs before the flag is set; setNotificationEnabled does nothing unless a login
                // is still active.
                this.setNotificationEnabled(false);
                CacheCleaner.clean();
                this.initialized = true;
            }
            return;
        }

        // Without force, an active login skips the request; only loggedIn is checked here, not
        // isLoggedIn.
        if (!force && this.loggedIn) {
            return;
        }

        RequestDispatcher.getInstance(AppContextKt.getAppContext())
                .add(new AccountRequest(new LoginResponseHandler(this)));
    }

    /**
     * 通知 IM 是否关闭 Push 通知。
     *
     * @param enable 是否启用
     */
    public final void setNotificationEnabled(boolean enable) {
        FeedbackLogger.InstanceHolder.instance.logInfo("", "" + enable);
        if (this.isLoggedIn()) {
            FeedbackLogger.InstanceHolder.instance.logInfo("",
                    new StringBuilder("").append(this.isLoggedIn())
                            .append("").append(enable).toString());
            NIMClient.toggleNotification(enable);
            NIMClient.getService(MixPushService.class).enable(enable);
        }
    }

    /**
     * 判断 IM 是否登录状态。
     */
    public final boolean isLoggedIn() {
        return this.loggedIn && AccountManager.getInstance().getUserInfo() != null;
    }

    public static final class Companion {
        public final LoginManager getInstance() {
            return INSTANCE.getValue();
        }
    }

    public static final class LoginManagerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public static final LoginManagerFactory INSTANCE = new LoginManagerFactory();

        public LoginManagerFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new LoginManager();
        }
    }

    public static final Companion Companion = new Companion();
    /**
     * kotlin.lazy creates the instance on the first getValue in its default synchronized mode, so
     * all callers share one LoginManager.
     */
    public static final kotlin.Lazy<LoginManager> INSTANCE = kotlin.LazyKt.lazy(LoginManagerFactory.INSTANCE);
}
