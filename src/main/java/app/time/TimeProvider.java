package app.time;

/**
 * Source of the monotonic uptime the frame metrics measure with (UptimeClock gives the system's).
 */
public interface TimeProvider {
    long getUptimeMillis();
}
