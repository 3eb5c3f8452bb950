// Stand-in for the RTC engine's network monitor (engine SDK, cannot be had): keeps observers and the
// current connection type, which a host may change with setConnectionType.
package com.netease.lava.webrtc;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {

    public interface NetworkObserver {
        void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType);
    }

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private final List<NetworkObserver> observers = new ArrayList<>();
    private NetworkMonitorAutoDetect.ConnectionType current = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_WIFI;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void addObserver(NetworkObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public synchronized void removeObserver(NetworkObserver observer) {
        observers.remove(observer);
    }

    /**
     * This does nothing in this stub, so the connection type changes only through
     * setConnectionType; WebRTC's NetworkMonitor starts detecting connection changes here.
     */
    public void startMonitoring(Context context) {
    }

    public void stopMonitoring() {
    }

    public NetworkMonitorAutoDetect.ConnectionType getCurrentConnectionType() {
        return current;
    }

    public void setConnectionType(NetworkMonitorAutoDetect.ConnectionType type) {
        List<NetworkObserver> copy;
        synchronized (this) {
            current = type;
            copy = new ArrayList<>(observers);
        }
        for (NetworkObserver o : copy) o.onConnectionTypeChanged(type);
    }
}
