/*
 * Static fields hold app-wide IM values shared by other classes; each stays null until code
 * assigns it.
 */
package app.im;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public final class AppState {
    public static Context appContext;
    public static String currentAccount;
    public static String appKey;
    public static String rtcAppKey;
    public static StatusBarNotificationConfig statusBarConfig;
}
