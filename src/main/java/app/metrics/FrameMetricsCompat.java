/*
 * Static wrappers around Window's frame-metrics listener registration; both need API level 24
 * (Android N), and the Handler given to addListener decides which thread receives the callbacks.
 */
package app.metrics;

import android.os.Build;
import android.os.Handler;
import android.view.Window;

import androidx.annotation.RequiresApi;

public final class FrameMetricsCompat {

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void addListener(Window window, Window.OnFrameMetricsAvailableListener listener, Handler handler) {
        window.addOnFrameMetricsAvailableListener(listener, handler);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void removeListener(Window window, Window.OnFrameMetricsAvailableListener listener) {
        window.removeOnFrameMetricsAvailableListener(listener);
    }
}
