/*
 * Tracks whether the device is on Wi-Fi, connected at all and metered, keeping these in static
 * flags refreshed by both a connectivity broadcast receiver and a ConnectivityManager network
 * callback, which startMonitor registers and stopMonitor removes. Every refresh goes through the
 * synchronized refreshNetworkState, which posts a NetworkStateChangedEvent on the default EventBus
 * only when the Wi-Fi or availability flag changes. The receiver also writes each network switch
 * to the feedback log and saves an event log when the active network type changes.
 */
package com.netease.uu.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.NetworkUtil;
import util.SdkVersion;
import com.netease.uu.event.NetworkStateChangedEvent;
import com.netease.uu.logger.EventLogger;
import com.netease.uu.logger.FeedbackLogger;
import com.netease.uu.model.log.NetworkChangeLog;

import org.greenrobot.eventbus.EventBus;

import static com.netease.uu.utils.EventLogUtils.getActiveNetworkType;
import static com.netease.uu.utils.EventLogUtils.getMobileNetworkType;
import static com.netease.uu.utils.EventLogUtils.getVpnNetworkType;
import static com.netease.uu.utils.EventLogUtils.getWifiNetworkType;

public class NetworkStateMonitor {
    /**
     * Start as not Wi-Fi but available, so the first refresh posts an event only if the real state
     * differs.
     */
    private static boolean IS_WIFI;
    private static boolean IS_NETWORK_AVAILABLE = true;

    @Nullable
    private static Intent sNetworkStateIntent;
    @Nullable
    private static Object sCallback;

    public static boolean sIsActiveNetworkMetered;

    public static boolean isWifi() {
        return IS_WIFI;
    }

    /**
     * Reached from both the receiver and the network callback; for example, a drop from Wi-Fi to
     * no network sets both flags false and posts a single event with available false.
     */
    public static synchronized void refreshNetworkState(Context context) {
        boolean wifi = NetworkUtil.isWifiConnected(context);
        boolean available = NetworkUtil.isNetworkConnected(context);
        if (wifi != IS_WIFI || available != IS_NETWORK_AVAILABLE) {
            IS_WIFI = wifi;
            IS_NETWORK_AVAILABLE = available;
            EventBus.getDefault().post(new NetworkStateChangedEvent(available));
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // The metered flag is refreshed on every call, whether or not an event was posted, and
            // keeps its old value when no ConnectivityManager exists.
            sIsActiveNetworkMetered = cm.isActiveNetworkMetered();
        }
    }

    public static void startMonitor(final Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // registerReceiver returns the current sticky connectivity broadcast, if any; keeping it
        // lets the receiver recognise and skip the delivery that follows registration.
        sNetworkStateIntent = context.registerReceiver(sNetworkStateReceiver, filter);

        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                refreshNetworkState(context);
            }

            @Override
            public void onLost(@NonNull Network network) {
                refreshNetworkState(context);
            }

            @Override
            public void onUnavailable() {
                refreshNetworkState(context);
            }
        };

        sCallback = callback;
        // API 24 to 27 track only the default network; lower and higher levels register a request
        // for non-VPN networks with internet and unrestricted capabilities.
        if (SdkVersion.isAtLeastApi24() && !SdkVersion.isAtLeastApi28()) {
            cm.registerDefaultNetworkCallback(callback);
        } else {
            try {
                NetworkRequest request = new NetworkRequest.Builder()
                        .removeTransportType(NetworkCapabilities.TRANSPORT_VPN)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        .build();
                cm.registerNetworkCallback(request, callback);
            } catch (SecurityException e) {
                // On API 23 the exception is dropped without a trace and no callback is
                // registered, though sCallback is already set.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {return;}
                e.printStackTrace();
            }
        }
    }

    public static void stopMonitor(Context context) {
        try {
            // Both steps share one try, so an IllegalArgumentException from the receiver also
            // skips removing the network callback.
            context.unregisterReceiver(sNetworkStateReceiver);
            if (sCallback != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) return;
                cm.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) sCallback);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private static final BroadcastReceiver sNetworkStateReceiver = new BroadcastReceiver() {
        // Last active network type seen; starts at -1 so the first switch is saved unless
        // getActiveNetworkType itself returns -1.
        private int mLastType = -1;

        @Override
        public void onReceive(Context c, Intent intent) {
            // The refresh runs before the startup skip, so even the sticky broadcast updates the
            // flags.
            refreshNetworkState(c);

            // 启动 APP 的时候自动调用一次，忽略
            if (sNetworkStateIntent != null) {
                sNetworkStateIntent = null;
                return;
            }
            String mobileState = getMobileNetworkType();
            String wifiState = getWifiNetworkType();
            String vpnState = getVpnNetworkType();

            FeedbackLogger.getInstance().info("NETWORK", "检测到网络切换(mobile: " + mobileState +
                    ", wifi: " + wifiState + ", vpn: " + vpnState + ")");

            int type = getActiveNetworkType();
            if (type != mLastType) {
                mLastType = type;
                EventLogger.getInstance().save(new NetworkChangeLog(mobileState, wifiState, vpnState));
            }
        }
    };
}
