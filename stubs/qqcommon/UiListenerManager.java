// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// Listeners kept by action name, for results that come back after the activity was rebuilt.
package qqcommon;

import java.util.HashMap;
import java.util.Map;

import qqapi.UiListener;

public final class UiListenerManager {
    private static final UiListenerManager INSTANCE = new UiListenerManager();
    private final Map<String, UiListener> listeners = new HashMap<>();

    public static UiListenerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setListener(String action, UiListener listener) {
        listeners.put(action, listener);
    }

    public synchronized UiListener getListener(String action) {
        return listeners.remove(action);
    }
}
