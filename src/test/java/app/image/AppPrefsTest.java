/*
 * Saves a parsed setup response, drops the in-memory copy and checks the values derived from what
 * was stored, then clears the setup and checks the fallbacks. A second test checks that storing a
 * session id discards the request layer's cached one.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.uu.model.response.SetupResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiRequest2;
import json.JsonConverter;

/** What the start reads back from AppPrefs: the stored setup until it is cleared, the session id. */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    /**
     * Setup JSON with IM enabled and a session timeout of 300.
     */
    private static final String SETUP = "{\"status\":\"ok\",\"server_ip\":\"127.0.0.1\",\"enable_im\":true,"
            + "\"grayscale_switch\":{},\"built_in_avatars\":[],\"session_timeout_duration\":300,"
            + "\"baike_urls\":{\"can_not_get_sms_code\":\"a\",\"request_external_android_dir_permission_for_xapk\":\"b\","
            + "\"request_external_android_dir_permission_for_log_export\":\"c\",\"tutorial_to_get_user_title\":\"d\"},"
            + "\"reinstall_config\":{\"enable\":false,\"time_threshold\":60000,\"crash_count_limit\":3}}";

    @Test
    public void storedSetupIsReadUntilCleared() {
        AppPrefs.saveSetup(new JsonConverter().fromJson(SETUP, SetupResponse.class));
        AppPrefs.setup = null; // as in a new process: only the stored copy is left
        assertTrue(AppPrefs.isImEnabled());
        // The stored 300 comes back in milliseconds: 300 × 1000 = 300000.
        assertEquals(300000, AppPrefs.getSessionTimeoutDuration());

        AppPrefs.clearSetup();
        assertNull(AppPrefs.getSetup());
        assertFalse(AppPrefs.isImEnabled());
        // With no setup, IM reads as off and the timeout falls back to 1800000 ms, which is 30
        // minutes.
        assertEquals(1800000, AppPrefs.getSessionTimeoutDuration());
    }

    @Test
    public void newSessionIdDropsTheCachedOne() {
        // Seeds a stale cached value, so the null afterwards proves that setSessionId cleared it.
        ApiRequest2.cachedSession = "old";
        AppPrefs.setSessionId("s1");
        assertNull(ApiRequest2.cachedSession);
        assertEquals("s1", AppPrefs.getSessionId());
    }
}
