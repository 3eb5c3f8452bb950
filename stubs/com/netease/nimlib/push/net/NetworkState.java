// Stand-in for the IM SDK's network state (an SDK internal): the network events a monitor listener receives.
package com.netease.nimlib.push.net;

public final class NetworkState {
    private NetworkState() {
    }

    public enum Event {
        NETWORK_AVAILABLE,
        NETWORK_UNAVAILABLE,
        NETWORK_CHANGE
    }
}
