/*
 * Installs a network library config that maps one host to one direct IP, then walks AppState
 * through a failed lookup: a retry is allowed, the direct IP is chosen and resolved, and no second
 * retry follows. The library's previous config is put back afterwards because NetworkManager is a
 * single shared instance.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.ps.network.NetworkManager;
import com.netease.ps.network.model.NetworkConfig;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash waits on AppState.ready: it must follow the network library's proxy start. Uploads
 * retry through AppState's direct-IP rules, which are the library's.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {
    private static void setStarted(boolean started) throws Exception {
        Field inited = NetworkManager.class.getDeclaredField("inited");
        inited.setAccessible(true);
        inited.setBoolean(null, started);
    }

    @Test
    public void lookupFailureRetriesOnceThenGoesDirect() {
        NetworkManager library = NetworkManager.INSTANCE;
        NetworkConfig before = null;
        // getSConfig throws UninitializedPropertyAccessException until a config has been set, and
        // in that case before stays null.
        try {
            before = library.getSConfig();
        } catch (kotlin.UninitializedPropertyAccessException notStarted) {
            // no config yet
        }
        // The map sends events.test to a single address, the one resolveDirectIp must return.
        library.setSConfig(new NetworkConfig(RuntimeEnvironment.getApplication(), null,
                Collections.singletonMap("events.test", Collections.singletonList("192.0.2.7")), false, null, 10800));
        try {
            String url = "https://events.test/a/v1/events";
            assertTrue(AppState.canRetry(url));
            assertTrue(AppState.shouldRetry(url, new UnknownHostException("events.test")));
            assertTrue(AppState.shouldUseDirectIp("events.test"));
            assertEquals("192.0.2.7", AppState.resolveDirectIp("events.test"));
            // After one retry for this URL, canRetry turns false.
            assertFalse(AppState.canRetry(url));
        } finally {
            // The host is also removed from the library's static domain map; when there was no
            // earlier config to restore, the test's config stays in place.
            NetworkConfig.sCurrentDomainIPMap.remove("events.test");
            if (before != null) {
                library.setSConfig(before);
            }
        }
    }
}
