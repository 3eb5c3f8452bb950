package app.image;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.h_2;

/**
 * Every network change re-runs prefetch; prefetch itself decides from the current SIM and data
 * state.
 */
public final class QuickLoginNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final QuickLoginManager manager;

    public QuickLoginNetworkCallback(QuickLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAvailable(@NonNull final Network network) {
        super.onAvailable(network);
        h_2.a("QuickLoginManager onAvailable() called" + " with: network = [" + network + "]");
        manager.prefetch();
    }


    @Override
    public void onLost(@NonNull final Network network) {
        super.onLost(network);
        h_2.a("QuickLoginManager onLost() called" + " with: network = [" + network + "]");
        manager.prefetch();
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        h_2.a("QuickLoginManager onUnavailable() called");
        manager.prefetch();
    }

}
