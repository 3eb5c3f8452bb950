package com.netease.uu.event;

/**
 * Posted on the EventBus when the device's network state changes: available tells whether a
 * network is connected now.
 */
public final class NetworkStateChangedEvent {
    public final boolean available;

    public NetworkStateChangedEvent(boolean available) {
        this.available = available;
    }
}
