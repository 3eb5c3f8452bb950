/*
 * Posts two tasks through MainThreadHandler, cancels one of them, then drains the main looper and
 * counts which tasks ran.
 */
package app.image;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MainThreadHandlerTest {
    /** The splash's pending step runs later on the main thread, unless cancelled first. */
    @Test
    public void skippableTaskRunsLaterUnlessCancelled() {
        AtomicInteger runs = new AtomicInteger();
        Runnable kept = runs::incrementAndGet;
        // The cancelled task adds 10 and the kept one adds 1, so a count of 1 means only the kept
        // task ran, and 11 would mean cancelling failed.
        Runnable skipped = () -> runs.addAndGet(10);
        MainThreadHandler.runWithSkippable(kept);
        MainThreadHandler.runWithSkippable(skipped);
        // Nothing runs until the main looper is drained.
        assertEquals(0, runs.get());
        MainThreadHandler.cancel(skipped);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
    }
}
