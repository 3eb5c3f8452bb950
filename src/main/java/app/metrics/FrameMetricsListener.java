/*
 * Bridges Window frame-metrics callbacks to FrameTracker: each report is passed with the window
 * and the stored tracker and logger to the static FrameTracker.handleFrameMetrics, while the
 * dropped-frame count argument goes unused.
 */
package app.metrics;

import android.view.FrameMetrics;
import android.view.Window;

import io.sentry.android.core.FrameMetricsLogger;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final FrameMetricsLogger logger;
    public final FrameTracker frameTracker;

    public FrameMetricsListener(FrameTracker frameTracker, FrameMetricsLogger logger) {
        this.frameTracker = frameTracker;
        this.logger = logger;
    }

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        FrameTracker.handleFrameMetrics(frameTracker, logger, window, frameMetrics);
    }
}
