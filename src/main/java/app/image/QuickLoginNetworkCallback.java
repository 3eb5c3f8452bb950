/*
 * Network callback that restarts the phone-number prefetch on its QuickLoginManager whenever the
 * requested cellular network becomes available, is lost, or cannot be provided.
 */
package app.image;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import com.netease.ps.framework.utils.DebugUtils;

public final class QuickLoginNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final QuickLoginManager manager;

    public QuickLoginNetworkCallback(QuickLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAvailable(@NonNull final Network network) {
        super.onAvailable(network);
        DebugUtils.log("QuickLoginManager onAvailable() called" + " with: network = [" + network + "]");
        manager.prefetch();
    }


    @Override
    public void onLost(@NonNull final Network network) {
        super.onLost(network);
        DebugUtils.log("QuickLoginManager onLost() called" + " with: network = [" + network + "]");
        // A lost network also triggers prefetch, whose own SIM and mobile-data checks decide
        // whether a request is sent.
        manager.prefetch();
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        DebugUtils.log("QuickLoginManager onUnavailable() called");
        manager.prefetch();
    }

}
