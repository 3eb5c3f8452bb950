/*
 * Builds a SYSTEM_INFO snapshot: memory, battery, carrier, storage, Wi-Fi signal, active network
 * and the installed games held in the local database, each with its matching installed apps.
 * makePackageNameAndInstallerInfos does the app lookup and is public so InstalledAppLog can reuse
 * it with a null game. All of this work runs synchronously inside the constructor.
 */
package com.netease.uu.model.log;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.model.AppInfo;
import com.netease.uu.model.Game;

import app.common.base.json.Strings;
import core.app.client.base.AppContext;
import core.app.client.utils.DeviceUtils;
import core.app.client.utils.InstalledApps;

import java.util.List;

public class SystemInfoLog extends BaseLog {
    /**
     * JSON keys shared by every app entry that makePackageNameAndInstallerInfos emits.
     */
    private static final String PROPERTY_NAME_PACKAGE_NAME = "package_name";
    private static final String PROPERTY_NAME_APP_NAME = "name";
    private static final String PROPERTY_NAME_INSTALLER = "installer";

    public SystemInfoLog() {
        super("SYSTEM_INFO", makeValue());
    }

    /**
     * Returns one object per installed app, limited to packages the game matches when g is
     * non-null, or all apps when g is null. Any Throwable is logged and swallowed, so callers get
     * whatever entries were added before the failure, possibly none.
     */
    public static JsonArray makePackageNameAndInstallerInfos(Game g) {
        JsonArray array = new JsonArray();
        try {
            List<AppInfo> appInfos = InstalledApps.getInstance().getAppInfos();
            Context context = AppContext.getContext();
            PackageManager packageManager = context.getPackageManager();
            // Without a package manager no label or installer can be read, so the result stays
            // empty.
            if (packageManager == null) {
                return array;
            }

            if (g != null) {
                // Each call rescans the whole installed-app list, so makeValue does one full scan
                // per installed game.
                for (int i = 0; i < appInfos.size(); i++) {
                    AppInfo appInfo = appInfos.get(i);
                    if (g.match(appInfo.packageName)) {
                        String appName = packageManager.getApplicationLabel(appInfo.info.
                                applicationInfo).toString();
                        JsonObject object = new JsonObject();
                        object.addProperty(PROPERTY_NAME_PACKAGE_NAME, appInfo.packageName);
                        object.addProperty(PROPERTY_NAME_APP_NAME, appName);
                        object.addProperty(PROPERTY_NAME_INSTALLER,
                                packageManager.getInstallerPackageName(appInfo.packageName));
                        array.add(object);
                    }
                }
            } else {
                // Same entry format as the filtered branch, without the match test.
                for (int i = 0; i < appInfos.size(); i++) {
                    AppInfo appInfo = appInfos.get(i);
                    String appName = packageManager.getApplicationLabel(appInfo.info.
                            applicationInfo).toString();
                    JsonObject object = new JsonObject();
                    object.addProperty(PROPERTY_NAME_PACKAGE_NAME, appInfo.packageName);
                    object.addProperty(PROPERTY_NAME_APP_NAME, appName);
                    object.addProperty(PROPERTY_NAME_INSTALLER,
                            packageManager.getInstallerPackageName(appInfo.packageName));
                    array.add(object);
                }
            }

        } catch (Throwable e) {
            // Catching Throwable keeps one failing lookup from aborting the whole log.
            e.printStackTrace();
            DeviceUtils.logThrowable(e);
        }
        return array;
    }

    /**
     * Missing system services fall back to placeholder strings rather than failing the log.
     */
    private static JsonElement makeValue() {
        Context context = AppContext.getContext();
        JsonObject jsonObject = new JsonObject();

        String memoryInfo;
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.
                ACTIVITY_SERVICE);
        // A missing ActivityManager keeps the two-part shape as unknown/unknown.
        if (am == null) {
            memoryInfo = "unknown/unknown";
        } else {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Formatted as available/total bytes, e.g. availMem 1073741824 and totalMem 4294967296
            // give 1073741824/4294967296.
            memoryInfo = Strings.builderOf(mi.availMem + "/").append(mi.totalMem).toString();
        }
        jsonObject.addProperty("memory_info", memoryInfo);

        jsonObject.addProperty("battery_info", DeviceUtils.getBatteryLevel());

        TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Stays unknown when there is no telephony service or it reports a null name; an empty
        // name is sent as is.
        String networkOperatorName = "unknown";
        if (telephonyManager != null) {
            String carrierName = telephonyManager.getNetworkOperatorName();
            if (carrierName != null) {
                networkOperatorName = carrierName;
            }
        }
        jsonObject.addProperty("ISP", networkOperatorName);

        jsonObject.addProperty("storage_info", DeviceUtils.getStorageInfo());

        int wifiSignalStrength = DeviceUtils.getWifiSignalStrength();
        jsonObject.addProperty("wifi_signal_strength", wifiSignalStrength);

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both report (none); otherwise the
        // type name, such as WIFI or MOBILE, is sent.
        if (cm == null) {
            jsonObject.addProperty("network", "(none)");
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                jsonObject.addProperty("network", info.getTypeName());
            } else {
                jsonObject.addProperty("network", "(none)");
            }
        }

        // Synchronous database query; an empty result yields two empty arrays.
        List<Game> installedGames = AppDatabase.getInstance().gameDao().getInstalledGames();

        // installed_games gets just the gids, while local_games pairs each gid with its matching
        // app entries, in the same order.
        JsonArray jsonArray1 = new JsonArray();
        JsonArray jsonArray2 = new JsonArray();
        for (Game g : installedGames) {
            jsonArray1.add(g.gid);

            JsonObject localObject = new JsonObject();
            localObject.addProperty("gid", g.gid);
            localObject.add("appinfos", makePackageNameAndInstallerInfos(g));
            jsonArray2.add(localObject);
        }
        jsonObject.add("installed_games", jsonArray1);
        jsonObject.add("local_games", jsonArray2);
        return jsonObject;
    }
}
