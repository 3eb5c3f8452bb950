package app.image;

import android.os.SystemClock;

/**
 * One entry of ListExposureTracker: the item's data, when its current visible span started
 * (elapsedRealtime; 0 while paused) and the total of its earlier spans.
 */
public final class TimedValue {
    public final Object value;
    public long createdTime = SystemClock.elapsedRealtime();
    public long accumulatedTime;

    public TimedValue(Object value) {
        this.value = value;
    }
}
