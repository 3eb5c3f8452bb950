/*
 * Waits for a requested network to come up and then sends the pending GET over it. The timer and
 * the one-element boolean arrays are shared with the code that created this callback. onAvailable
 * cancels the timer, sets timeoutFlag, runs the request only while successFlag is false, and then
 * unregisters itself.
 */
package app.mivavel;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.Timer;

public final class NetworkSwitchCallback extends ConnectivityManager.NetworkCallback {
    public final Timer timeoutTimer;
    /**
     * These one-element arrays serve as mutable booleans, so the creator can see the writes made
     * here.
     */
    public final boolean[] timeoutFlag;
    public final String url;
    public final HttpUtil2.ResponseCallback callback;
    public final ConnectivityManager connectivityManager;
    public final boolean[] successFlag;

    public NetworkSwitchCallback(Timer timer, boolean[] timeoutFlag, boolean[] successFlag, String url, HttpUtil2.ResponseCallback callback, ConnectivityManager connectivityManager) {
        this.timeoutTimer = timer;
        this.timeoutFlag = timeoutFlag;
        this.successFlag = successFlag;
        this.url = url;
        this.callback = callback;
        this.connectivityManager = connectivityManager;
    }

    @Override
    @TargetApi(21)
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        Logger2.log("切换网络成功");
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer.purge();
            this.timeoutFlag[0] = true;
        }

        if (!this.successFlag[0]) {
            // The request runs synchronously inside onAvailable, so its callback has already fired
            // before successFlag is set.
            HttpUtil2.getRequestViaNetwork(this.url, this.callback, network);
            this.successFlag[0] = true;
        }

        // Unregistering here stops later network events from reaching this callback.
        this.connectivityManager.unregisterNetworkCallback(this);
    }
}
