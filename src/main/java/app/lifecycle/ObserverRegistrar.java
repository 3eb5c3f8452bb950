/*
 * Runnable that registers TraceStartObserver on the process-wide lifecycle, so the observer sees
 * the app entering the foreground.
 */
package app.lifecycle;

import androidx.lifecycle.ProcessLifecycleOwner;

public final class ObserverRegistrar implements Runnable {
    public static final ObserverRegistrar instance = new ObserverRegistrar();

    @Override
    public final void run() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(TraceStartObserver.instance);
    }
}
