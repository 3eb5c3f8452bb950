/*
 * Keeps a process-wide set of Runnables and runs each of them on the calling thread whenever
 * onUserInfoUpdate is called.
 */
package app.image;

import java.util.concurrent.CopyOnWriteArraySet;

/** Tells the registered listeners that the logged-in user's info was stored again. */
public final class UserStateNotifier {
    public static final UserStateNotifier INSTANCE = new UserStateNotifier();

    /**
     * Copy-on-write, so a listener may add or remove listeners while they run; adding one Runnable
     * twice keeps one entry.
     */
    private final CopyOnWriteArraySet<Runnable> listeners = new CopyOnWriteArraySet<>();

    private UserStateNotifier() {
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void onUserInfoUpdate() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
