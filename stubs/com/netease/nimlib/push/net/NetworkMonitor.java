// Stand-in for the IM SDK's network monitor (an SDK internal): only the listener type its callers implement.
package com.netease.nimlib.push.net;

public final class NetworkMonitor {
    private NetworkMonitor() {
    }

    public interface Listener {
        void onNetworkEvent(NetworkState.Event event);
    }
}
