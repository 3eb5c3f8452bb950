/*
 * Picks and starts a vendor push service, stores the registration id it reports, and offers
 * helpers for notification permission and settings. enablePush checks notification permission,
 * fills ALL_PUSHES, then walks the requested platform codes and enables the first supported push
 * for each, falling back to the platform 0 push when none matched. Push implementations report
 * back through onRegIdFetched, which writes the platform and reg id into the "uni_push"
 * preferences and calls the listener that enablePush saved. getPlatform and getRegId read that
 * pair back; disablePush and removeRegId undo it.
 */
package com.netease.nim.mixpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * <h2>统一推送管理。
 *
 * <p>推送分平台使用，所以本工具也将推送划分了平台。
 */
public class PushManager {
    private static final String TAG = "PushManager";

    /**
     * Only written by setRelease, as its inverse: setRelease(true) leaves it false.
     */
    public static boolean DEBUG_ENV = false;

    public static void setRelease(boolean release) {
        PushManager.DEBUG_ENV = !release;
    }

    /**
     * Static switch that enablePush and the push implementations read before logging; starts true.
     */
    public static boolean LOG_ENABLED = true;

    private static final String PREF_REGID = "regId";
    private static final String PREF_PLATFORM = "platform";

    // -- Public Methods

    /**
     * 启用推送。没有可用的指定平台时，回退到 MIUI 推送。
     *
     * @param pushListener 推送监听器，获取到 RegId 时回调
     * @param platforms 要尝试启用的平台，-1 表示任意平台
     */
    public static void enablePush(final Activity activity, PushListener pushListener, int... platforms) {
        final Context context = activity.getApplicationContext();
        // Saved before the permission check so onRegIdFetched can reach it later; pushListener
        // must be non-null because the denied branch calls it directly.
        PushManager.sPushListener = pushListener;

        // 限制
        if (!isNotificationEnabled(context)) {
            pushListener.onNotificationPermissionDenied();
            return;
        }

        // 加载所有
        loadAllPushImpl();

        // 如果需要 push 平台
        boolean hasEnabledRequiredPush = false;
        // Requested codes are tried in order, and break INNER only ends the search for the current
        // code, so sPushImpl ends up holding the last push enabled. With platforms {2, -1}, code 2
        // enables VivoPush if PushClient reports support, then -1 enables the first supported push
        // in list order.
        for (int platform2Enable : platforms) {
            INNER:
            for (AbstractPush push : ALL_PUSHES) {
                // 匹配平台。
                // — 只选择需要 push 的平台，而且 push 实例支持当前资质。
                if ((push.getPlatform() != platform2Enable && platform2Enable != -1) || !push.shouldUsePush(activity)) {
                    continue INNER;
                }

                // 每个平台只启动一个 push
                push.enablePush(activity);
                if (LOG_ENABLED) {
                    Log.d(TAG, "enablePush: for " + push.getPlatform());
                    push.enableLog(activity);
                }
                sPushImpl = push;
                hasEnabledRequiredPush = true;
                break INNER;
            }
        }

        // Also reached with an empty platforms array, since the loop body never runs; the platform
        // 0 push is then enabled without asking shouldUsePush.
        if (!hasEnabledRequiredPush) {
            // 没有可用平台，尝试 MIUI。
            for (AbstractPush push : ALL_PUSHES) {
                if (push.getPlatform() == 0) {
                    push.enablePush(activity);
                    if (LOG_ENABLED) {
                        Log.d(TAG, "enablePush: for " + push.getPlatform());
                        push.enableLog(activity);
                    }
                    sPushImpl = push;
                    return;
                }
            }
        }
    }

    /** 所有支持的 Push  */
    private static final List<AbstractPush> ALL_PUSHES = new ArrayList<>();

    @Nullable
    private static PushListener sPushListener;

    /**
     * Push last enabled by enablePush; disablePush turns it off and resets it.
     */
    private static AbstractPush sPushImpl = null;

    /**
     * List order is the search order for a -1 request and for the fallback, so MiuiPush is tried
     * first.
     */
    private static void loadAllPushImpl() {
        ALL_PUSHES.add(new MiuiPush());
        ALL_PUSHES.add(new OppoPush());
        ALL_PUSHES.add(new VivoPush());
        ALL_PUSHES.add(new MeizuPush());
        ALL_PUSHES.add(new HuaweiPush());
    }

    private static boolean containPlatform(int platform, int... platforms) {
        if (platforms.length == 0) {
            return true;
        }
        for (int platform1 : platforms) {
            if (platform1 == platform) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存获取到的 RegId 并通知监听器。
     *
     * @param platform 推送平台，见 {@link Platform}
     */
    public static void onRegIdFetched(Context context, int platform, String regId) {
        // Platform and reg id are written together so getRegId can tell whose id is stored.
        getPref(context)
            .edit()
            .putInt(PREF_PLATFORM, platform)
            .putString(PREF_REGID, regId)
            .apply();

        // Null when enablePush was never called; the id is then only stored.
        if (sPushListener != null) {
            sPushListener.onRegIdFetched(platform, regId);
        }
    }

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences("uni_push", Context.MODE_PRIVATE);
    }

    /**
     * 平台。0 为小米，1 为华为，2 为 vivo，3 为 oppo，4 为魅族。
     *
     * @return 小于 0 表示未设置推送
     */
    public static int getPlatform(Context context) {
        // Falls back to Platform.UNKNOWN (-1) when nothing was stored or after removeRegId.
        return getPref(context).getInt(PREF_PLATFORM, Platform.UNKNOWN);
    }

    /**
     * 获取指定平台已保存的 RegId，平台不符时返回 null。
     */
    @Nullable
    public static String getRegId(Context context, int platform) {
        // RegId 与平台一一对应
        if (getPlatform(context) != platform) {
            // Only one pair is stored, so an id saved for vivo (2) is not returned for a MIUI (0)
            // request.
            return null;
        }

        return getPref(context).getString(PREF_REGID, null);
    }

    public static void enableLog(Context context) {
        LOG_ENABLED = true;
    }

    /**
     * 关闭当前启用的推送。
     */
    public static void disablePush(Context context) {
        // Does nothing when no push is enabled; clearing the field makes a repeat call a no-op.
        if (sPushImpl != null) {
            sPushImpl.disablePush(context);
            sPushImpl = null;
        }
    }

    /** 打开系统设置中当前应用的通知设置 */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Above N_MR1 means API 26 and later, which take the package in the provider extra; older
        // releases take app_package and app_uid instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            //8.0及以上
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }

        // 仅在有可处理的页面时跳转
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        return compat.areNotificationsEnabled();
    }

    /**
     * 清除本地保存的平台和 RegId。
     */
    public static void removeRegId(Context context) {
        // Afterwards getPlatform returns UNKNOWN and getRegId returns null for every platform.
        getPref(context)
            .edit()
            .remove(PREF_PLATFORM)
            .remove(PREF_REGID)
            .apply();
    }

    private static String getAppName(Context context) {
        int labelRes = context.getApplicationInfo().labelRes;
        if (labelRes == 0) {
            return context.getApplicationInfo().nonLocalizedLabel.toString();
        } else {
            return context.getString(labelRes);
        }
    }

    /**
     * Source retention: the annotation is dropped after compiling, and callers use the int
     * constants directly.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {
        int UNKNOWN = -1;
        int MIUI = 0;
        int HUAWEI = 1;
        int VIVO = 2;
        int OPPO = 3;
        int MEIZU = 4;
    }
}
