/*
 * Dispatches debug events by their exact runtime class to the observers registered for that class,
 * and delivers them on the Android main thread. Registrations stay in a map from class to observer
 * set until clear empties it.
 */
package com.netease.nrtc.debug;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NRtcDebugBridgeDevOnly implements NRtcDebugBridge {
    private Handler handler;
    /**
     * Keyed by exact event class: fireEvent looks up event.getClass(), so an observer registered
     * for a superclass is not called for subclass events.
     */
    private Map<Class, Set<NRtcDebugObserver>> map = new ConcurrentHashMap<>();

    public NRtcDebugBridgeDevOnly() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override // com.netease.nrtc.debug.NRtcDebugBridge
    public void clear() {
        this.map.clear();
    }

    @Override // com.netease.nrtc.debug.NRtcDebugBridge
    public final <T extends NRtcDebugEvent> void fireEvent(T event) {
        Set<NRtcDebugObserver> set = this.map.get(event.getClass());
        // If no observer is registered for this exact class, the event is dropped and nothing is
        // posted.
        if (set == null) {
            return;
        }
        // Deliver the event to the registered observers on the main thread
        this.handler.post(() -> {
            for (NRtcDebugObserver observer : set) {
                observer.onNRtcDebugEvent(event);
            }
        });
    }

    @Override // com.netease.nrtc.debug.NRtcDebugBridge
    public <T extends NRtcDebugEvent> void observe(Class<T> cls, NRtcDebugObserver<T> observer) {
        Set<NRtcDebugObserver> set = this.map.get(cls);
        if (set == null) {
            // The set ignores an equal observer registered twice for the same class, so that
            // observer is called once per event.
            set = new HashSet<>();
            this.map.put(cls, set);
        }
        set.add(observer);
    }
}
