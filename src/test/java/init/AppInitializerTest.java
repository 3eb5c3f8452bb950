package init;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class AppInitializerTest {
    /** A declining step (agreement not yet accepted) is tried again; once it has run, never again. */
    @Test
    public void stepRetriesUntilItRunsThenRunsNoMore() {
        AppInitializer initializer = new AppInitializer();
        AtomicInteger tries = new AtomicInteger();
        initializer.setInitializer(() -> tries.incrementAndGet() >= 2);
        initializer.ensureInitialized();
        initializer.ensureInitialized();
        initializer.ensureInitialized();
        assertEquals(2, tries.get());
    }
}
