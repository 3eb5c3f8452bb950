// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// Keeps the last reported value per key (the SDK uploads them; nothing is sent here).
package qqreport;

import java.util.HashMap;
import java.util.Map;

public final class StatManager {
    private static final StatManager INSTANCE = new StatManager();
    private final Map<String, Object> values = new HashMap<>();

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void report(String key, String detail, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
