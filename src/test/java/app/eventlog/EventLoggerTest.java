/*
 * Checks that an event logged before the agreement prefs are set never reaches the log file, while
 * one logged after them does. The test sets the two agreement flags in AppPrefs, logs through the
 * static entry point, then polls the event directory until the written text shows up.
 */
package app.eventlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.uu.model.log.OthersLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.AppPrefs;

/** An event reaches the log file the upload sends, and only once the agreement is accepted. */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {
    @Test
    public void eventIsStoredOnlyAfterTheAgreement() throws Exception {
        EventLogger logger = EventLogger.InstanceHolder.instance;
        File dir = logger.getEventDir();
        logger.log(new OthersLog("BEFORE_AGREEMENT"));
        AppPrefs.getPrefs().edit().putBoolean("have_displayed_agreement_when_launch_1", true)
                .putBoolean("show_agreement_for_690", false).commit();
        EventLogger.logEvent(new OthersLog("TEST_EVENT"));

        String text = "";
        // Writing happens off the test thread, so the first log file is re-read every 50 ms for at
        // most 100 tries, about 5 seconds, stopping as soon as the event's text appears.
        for (int i = 0; i < 100 && !text.contains("TEST_EVENT"); i++) {
            Thread.sleep(50);
            File[] files = dir.listFiles(LogFileFilter.INSTANCE);
            text = files == null || files.length == 0 ? "" : new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        }
        assertTrue(text.contains("\"key\":\"OTHERS\""));
        assertTrue(text.contains("TEST_EVENT"));
        assertEquals(-1, text.indexOf("BEFORE_AGREEMENT"));
    }
}
