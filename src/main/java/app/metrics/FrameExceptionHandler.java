/*
 * Uncaught-exception handler that reports any throwable from its thread at ERROR level, with a
 * frames-measurement message, through the logger of the given Sentry options.
 */
package app.metrics;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

public final class FrameExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final SentryOptions hub;

    public FrameExceptionHandler(SentryOptions hub) {
        this.hub = hub;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        hub.getLogger().log(SentryLevel.ERROR, "Error during frames measurements.", throwable);
    }
}
