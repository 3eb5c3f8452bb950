package crash;

import io.sentry.Sentry;

/**
 * The app's crash reporter: caught exceptions are sent to Sentry, which the app sets up at
 * start-up (UUCoreConfig.initSentryAndCrashCatcher); before that, Sentry drops them.
 */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Sentry.captureException(throwable);
    }

    public void reportException(Throwable throwable) {
        Sentry.captureException(throwable);
    }
}
