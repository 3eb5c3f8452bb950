/*
 * Fires when switching to the requested network takes too long. It unregisters the pending network
 * callback and reports code 4 with a message saying that switching from Wi‑Fi to mobile data timed
 * out.
 */
package app.mivavel;

import android.net.ConnectivityManager;

import androidx.annotation.RequiresApi;

import java.util.TimerTask;

public final class NetworkSwitchTimeoutTask extends TimerTask {
    public final ConnectivityManager connectivityManager;
    public final ConnectivityManager.NetworkCallback networkCallback;
    public final HttpUtil2.ResponseCallback callback;

    public NetworkSwitchTimeoutTask(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback, HttpUtil2.ResponseCallback callback) {
        this.connectivityManager = connectivityManager;
        this.networkCallback = networkCallback;
        this.callback = callback;
    }

    @Override
    @RequiresApi(api = 21)
    public final void run() {
        // Unregistering before reporting the failure prevents a later onAvailable from still
        // sending the request.
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        this.callback.onFailure(4, "当前状态为wifi和数据流量同时开启，切换到数据流量超时，请重试");
    }
}
