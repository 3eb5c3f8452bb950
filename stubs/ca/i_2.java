// Stand-in for Sentry's obfuscated frame-metrics collector: g tells whether collection is available, f holds the
// registered listeners by id, c() starts collecting.
package ca;

import java.util.LinkedHashMap;
import java.util.Map;

public class i_2 {
    public boolean g;
    public final Map<String, Object> f = new LinkedHashMap<>();
    public boolean collecting;

    public void c() {
        collecting = g && !f.isEmpty();
    }
}
