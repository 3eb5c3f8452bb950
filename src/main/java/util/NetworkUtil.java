/*
 * Reports connectivity from ConnectivityManager: whether the active network is connected or
 * connecting, and whether Wi-Fi is connected.
 */
package util;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.RequiresPermission;

public final class NetworkUtil {
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected(final Context context) {
        try {
            final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                final NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null) {
                    // CONNECTING also counts as connected, so this can return true before traffic
                    // can actually flow.
                    if (NetworkInfo.State.CONNECTED == info.getState()) {
                        return true;
                    } else if (NetworkInfo.State.CONNECTING == info.getState()) {
                        return true;
                    }
                }
            }
            // A missing ConnectivityManager or no active network both give false.
            return false;
        } catch (final SecurityException e) {
            // client 에서 ACCESS_NETWORK_STATE 권한이 없는 경우, 연결이 되어 있는 것으로 본다.
            return true;
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isWifiConnected(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        // Queries the Wi-Fi network directly rather than the active one. Unlike
        // isNetworkConnected, it does not catch SecurityException, and isConnected gives false
        // while the network is still connecting.
        final NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

}
