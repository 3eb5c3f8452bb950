/*
 * Checks the first-start login flag on the FirstStartPrefs singleton: it reads false on a fresh
 * run and true once markLoginShown has been called.
 */
package app.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstStartPrefsTest {
    @Test
    public void loginIsShownOnlyOnTheFirstStart() {
        assertFalse(FirstStartPrefs.INSTANCE.isFirstStartShowLogin());
        FirstStartPrefs.INSTANCE.markLoginShown();
        assertTrue(FirstStartPrefs.INSTANCE.isFirstStartShowLogin());
    }
}
