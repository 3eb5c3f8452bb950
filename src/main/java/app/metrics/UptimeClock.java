package app.metrics;

import android.os.SystemClock;

import org.jetbrains.annotations.ApiStatus;

import app.time.TimeProvider;

/**
 * Internal class, not part of the public API.
 */
@ApiStatus.Internal
public final class UptimeClock implements TimeProvider {

    public static final UptimeClock INSTANCE = new UptimeClock();

    @Override
    public long getUptimeMillis() {
        // Milliseconds since boot, not counting deep sleep. It is monotonic, so wall-clock changes
        // do not affect it.
        return SystemClock.uptimeMillis();
    }
}
