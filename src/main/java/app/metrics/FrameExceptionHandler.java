package app.metrics;

import app.sdk.LogLevel;
import app.sdk.MonitoringHub;

public final class FrameExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final MonitoringHub hub;

    public FrameExceptionHandler(MonitoringHub hub) {
        this.hub = hub;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        hub.getLogger().log(LogLevel.ERROR, "Error during frames measurements.", throwable);
    }
}
