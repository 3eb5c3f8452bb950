/*
 * Classifies the current connection as a short label, using the app-wide context. Mobile data is
 * checked first, so when both mobile and Wi-Fi report connected the result is a cellular label,
 * not WIFI. Cellular radio types map to 2G, 3G, 4G or 5G, while IWLAN and unknown types fall back
 * to the active network's type name.
 */
package app.image;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import util.SdkVersion;

public final class NetworkTypes {

    /** Returns WIFI, 2G, 3G, 4G, 5G, the active network's type name, (mobile) or (unknown). */
    public static String getNetworkType() {
        Context context = AppContextKt.getAppContext();
        final ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return "(unknown)";
        }
        // Either lookup can return null when the device has no network of that kind.
        NetworkInfo mobileNInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String networkType = "(unknown)";
        if (mobileNInfo != null && mobileNInfo.isConnected()) {
            TelephonyManager mTelephony = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null == mTelephony) {
                return "(mobile)";
            }
            // From API 30, reading the radio type needs READ_PHONE_STATE. Without that permission
            // the label stops at (mobile) and getNetworkType is never called.
            if (SdkVersion.isAtLeastApi30()
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                return  "(mobile)";
            }
            switch (mTelephony.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                // IWLAN is cellular service carried over Wi-Fi, so neither it nor an unknown type
                // names a generation. The active network's type name, such as MOBILE or WIFI, is
                // used instead, and the label stays (unknown) when there is no active network.
                case TelephonyManager.NETWORK_TYPE_UNKNOWN: {
                    // fall back to the type name of the active network
                    final ConnectivityManager cm = (ConnectivityManager)
                            context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null && cm.getActiveNetworkInfo() != null) {
                        networkType = cm.getActiveNetworkInfo().getTypeName();
                    }
                    break;
                }

                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_GSM: {
                    networkType = "2G";
                    break;
                }

                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA: {
                    networkType = "3G";
                    break;
                }

                case TelephonyManager.NETWORK_TYPE_LTE: {
                    networkType = "4G";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_NR: {
                    networkType = "5G";
                    break;
                }
                // Any other radio type keeps the (unknown) label.
                default:
            }
        } else if (wifiNInfo != null && wifiNInfo.isConnected()) {
            // Reached only when mobile data is not connected.
            networkType = "WIFI";
        }
        return networkType;
    }
}
