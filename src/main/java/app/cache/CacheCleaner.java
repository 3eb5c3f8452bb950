package app.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import app.prefs.PrefsHelper;

/**
 * Clears the IM session once IM is turned off: the IM account is logged out and the saved IM
 * account and token (kept by the login callback) are forgotten, so no later start logs in with them.
 */
public final class CacheCleaner {
    private CacheCleaner() {
    }

    public static void clean() {
        NIMClient.getService(AuthService.class).logout();
        PrefsHelper.putString("account", null);
        PrefsHelper.putString("token", null);
    }
}
