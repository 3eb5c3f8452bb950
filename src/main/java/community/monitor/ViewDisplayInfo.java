/*
 * Holds one item's timing, a start time from SystemClock.elapsedRealtime and a display time,
 * together with the item itself. equals, hashCode and toString all work over those three fields.
 */
package community.monitor;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDisplayInfo<T> {
    public long startTime;
    public long displayTime;
    public T data;

    // Bit 1 of defaults stamps the current start time, bit 4 drops the given data.
    public ViewDisplayInfo(final Object data, final int defaults) {
        startTime = (defaults & 1) != 0 ? SystemClock.elapsedRealtime() : 0L;
        displayTime = 0L;
        this.data = (defaults & 4) != 0 ? null : (T) data;
    }

    public ViewDisplayInfo() {
        // 7 sets bits 1 and 4, so startTime is stamped with the current time and data is null.
        this(null, 7);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewDisplayInfo)) {
            return false;
        }

        final ViewDisplayInfo<?> that = (ViewDisplayInfo<?>)other;
        if (startTime != that.startTime) {
            return false;
        }
        if (displayTime != that.displayTime) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null data fields compare equal.
        if (!Intrinsics.areEqual(data, that.data)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by xoring its two halves and then mixed with factor 31;
        // e.g. all fields zero with null data gives 0.
        int result = (int)(startTime ^ (startTime >>> 32)) * 31 +
                (int)(displayTime ^ (displayTime >>> 32));
        result = 31 * result + (data == null ? 0 : data.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ViewDisplayInfo(" +
                "startTime=" + startTime +
                ", displayTime=" + displayTime +
                ", data=" + data +
                ')';
    }
}
