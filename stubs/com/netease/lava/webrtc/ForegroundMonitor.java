// Stand-in for the RTC engine's foreground monitor (engine SDK, cannot be had): keeps observers of
// foreground changes.
package com.netease.lava.webrtc;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

public class ForegroundMonitor {

    public interface Observer {
        void onForegroundChanged(boolean foreground);
    }

    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();
    private final List<Observer> observers = new ArrayList<>();

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public void startMonitor(Handler handler) {
    }

    public void stopMonitor() {
    }

    public synchronized void addObserver(Observer observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public synchronized void removeObserver(Observer observer) {
        observers.remove(observer);
    }
}
