/*
 * Reads device and account details for event logs, each as a single int or string. Every getter
 * looks up its own Android system service and returns a fixed marker string or -1 when the service
 * or value is missing, so callers never get null from these getters. Mobile radio types are mapped
 * to generation labels, and the context-taking getNetworkType is the fallback that names the
 * active network.
 */
package com.netease.uu.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.netease.ps.framework.utils.ValidateUtils;
import util.SdkVersion;
import com.netease.uu.model.UserInfo;

import java.io.File;

public class EventLogUtils {

    public static int getActiveNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) ContextUtilsKt.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // -1 covers both a missing service and no active network; otherwise a ConnectivityManager
        // TYPE_* value.
        if (cm == null) return -1;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) return -1;
        return activeNetwork.getType();
    }

    public static String getBatteryLevel() {
        BatteryManager bm = (BatteryManager) ContextUtilsKt.getContext().getSystemService(Context.BATTERY_SERVICE);
        if (bm == null) return "(unknown)";
        // Battery capacity as a percentage, turned into text.
        return String.valueOf(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
    }

    public static String getBatteryState() {
        Context context = ContextUtilsKt.getContext();
        // BatteryManager.isCharging needs API 23, so older systems report "(unknown)".
        if (SdkVersion.isAtLeastApi23()) {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (bm == null) {
                return "(unknown)";
            }
            return bm.isCharging() ? "charging" : "not_charging";
        } else {
            return "(unknown)";
        }
    }

    public static String getContactId() {
        // Prefers the mobile number, then the user id, and falls back to "not login" when neither
        // is valid or nobody is logged in.
        UserInfo user = UserManager.getInstance().getLoginUser();
        if (user != null) {
            if (ValidateUtils.isValid(user.mobile))
                return user.mobile;
            if (ValidateUtils.isValid(user.id))
                return user.id;
        }
        return "not login";
    }

    public static String getISPName() {
        TelephonyManager tm = (TelephonyManager) ContextUtilsKt.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return "unknown";
        String name = tm.getNetworkOperatorName();
        if (name != null) {
            return name;
        }
        return "unknown";
    }

    public static String getMemoryInfo() {
        ActivityManager am = (ActivityManager) ContextUtilsKt.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return "unknown/unknown";
        ActivityManager.MemoryInfo pmi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(pmi);
        // Formatted as "available/total" memory in bytes.
        return new StringBuilder()
                .append(pmi.availMem)
                .append("/")
                .append(pmi.totalMem)
                .toString();
    }

    public static String getMobileNetworkType() {
        Context context = ContextUtilsKt.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return "(none)";
        // Reports only the mobile data network, whatever network is active.
        NetworkInfo dataNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (dataNetwork == null) return "(none)";
        if (dataNetwork.isConnectedOrConnecting()) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) return "(mobile)";

            // From API 30, TelephonyManager.getNetworkType needs READ_PHONE_STATE, so without it
            // only "(mobile)" is reported.
            if (SdkVersion.isAtLeastApi30() && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "(mobile)";
            }

            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GSM:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    // Types not listed here, such as an unknown one, fall back to the network's
                    // detailed state name, as does a mobile network that is not connected or
                    // connecting.
                    return dataNetwork.getDetailedState().toString();
            }
        } else {
            return dataNetwork.getDetailedState().toString();
        }
    }

    public static String getNetworkType() {
        Context context = ContextUtilsKt.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return "(unknown)";
        NetworkInfo dataNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Mobile is checked before Wi-Fi, so with both connected the result is the mobile
        // generation, not "WIFI".
        if (dataNetwork != null && dataNetwork.isConnected()) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "(mobile)";
            }

            if (SdkVersion.isAtLeastApi30() && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "(mobile)";
            }

            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GSM:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    // For an unknown or IWLAN radio type, the active network's type name is used
                    // instead.
                    return EventLogUtils.getNetworkType(context);
                default:
                    return "(unknown)";
            }
        } else if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return "WIFI";
        } else {
            return "(unknown)";
        }
    }

    public static String getStorageInfo() {
        String p;
        try {
            // Sizes are read only from emulated external storage; other setups and a missing
            // directory give "0/0".
            if (Environment.isExternalStorageEmulated()) {
                File e = Environment.getExternalStorageDirectory();
                if (e == null || !e.exists()) {
                    return "0/0";
                }
                StatFs sf = new StatFs(e.getAbsolutePath());
                // Bytes are block size times block count, e.g. 4096-byte blocks with 1000 free
                // give 4096000.
                long ava = sf.getBlockSizeLong() * sf.getAvailableBlocksLong();
                long total = sf.getBlockSizeLong() * sf.getBlockCountLong();
                p = ava + "/" + total;
            } else {
                p = "0/0";
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
            p = "-1/-1";
        }
        return p;
    }

    public static String getVpnNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) ContextUtilsKt.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return "(unknown)";
        NetworkInfo vpn = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        // "(none)" when the device reports no VPN network.
        if (vpn == null) return "(none)";
        return vpn.getDetailedState().toString();
    }

    public static String getWifiNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) ContextUtilsKt.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return "(none)";
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork == null) return "(none)";
        return wifiNetwork.getDetailedState().toString();
    }

    public static int getWifiSignalStrength() {
        WifiManager wm = (WifiManager) ContextUtilsKt.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) return -1;
        WifiInfo wifiInfo = wm.getConnectionInfo();
        if (wifiInfo != null) {
            try {
                // Maps RSSI onto 100 levels, so the result runs from 0 to 99.
                return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return "(unknown)";
        if (cm.getActiveNetworkInfo() != null) {
            return cm.getActiveNetworkInfo().getTypeName();
        }
        return "(unknown)";
    }
}
