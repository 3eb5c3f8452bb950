package init;

import java.util.concurrent.Callable;

/**
 * Runs the app's start-up configuration once per process. The application hands in the step at
 * launch; the step may decline (returning false) while it can't run yet, e.g. before the launch
 * agreement has been accepted, and is tried again by the next ensureInitialized call (every
 * screen's onCreate and onResume), until it has run once.
 */
public final class AppInitializer {
    public static final Companion Companion = new Companion();

    private Callable<Boolean> initializer;
    private boolean initialized;

    public synchronized void setInitializer(Callable<Boolean> initializer) {
        this.initializer = initializer;
    }

    /**
     * Tries the start-up step if it has not run yet. Its failures reach the caller as
     * RuntimeExceptions, and the step is tried again on the next call.
     */
    public synchronized void ensureInitialized() {
        if (initialized || initializer == null) {
            return;
        }
        try {
            initialized = initializer.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final class Holder {
        public static final AppInitializer INSTANCE = new AppInitializer();
    }
}
