// Stand-in for the RTC SDK's callback fan-out (cannot be had): hands network-quality reports to the
// registered callbacks.
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import java.util.concurrent.CopyOnWriteArrayList;

public class NERtcCallbackProxy {

    private static final NERtcCallbackProxy INSTANCE = new NERtcCallbackProxy();
    private final CopyOnWriteArrayList<NERtcStatsObserver> observers = new CopyOnWriteArrayList<>();

    public static NERtcCallbackProxy getInstance() {
        return INSTANCE;
    }

    public void addObserver(NERtcStatsObserver observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(NERtcStatsObserver observer) {
        observers.remove(observer);
    }

    public void onNetworkQuality(NERtcNetworkQualityInfo[] infos) {
        for (NERtcStatsObserver o : observers) o.onNetworkQuality(infos);
    }
}
