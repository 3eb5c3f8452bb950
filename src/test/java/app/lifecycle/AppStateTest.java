package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.ps.network.NetworkManager;
import com.netease.ps.network.http.ProxyServer;
import com.netease.ps.network.model.NetworkConfig;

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
    @Test
    public void readyOnceTheLibraryProxyIsUp() throws Exception {
        NetworkManager.INSTANCE.init(new NetworkConfig(RuntimeEnvironment.getApplication(),
                new ProxyServer(), Collections.emptyMap(), false, null, 10800), false, (tag, message) -> { });
        for (int i = 0; i < 100 && !AppState.ready; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppState.ready);
        assertNotEquals(Proxy.NO_PROXY, AppState.proxy);
        assertEquals(NetworkManager.INSTANCE.getSProxy(), AppState.proxy);
    }

    @Test
    public void lookupFailureRetriesOnceThenGoesDirect() {
        NetworkManager.INSTANCE.setSConfig(new NetworkConfig(RuntimeEnvironment.getApplication(), null,
                Collections.singletonMap("events.test", Collections.singletonList("192.0.2.7")), false, null, 10800));
        String url = "https://events.test/a/v1/events";
        assertTrue(AppState.canRetry(url));
        assertTrue(AppState.shouldRetry(url, new UnknownHostException("events.test")));
        assertTrue(AppState.shouldUseDirectIp("events.test"));
        assertEquals("192.0.2.7", AppState.resolveDirectIp("events.test"));
        assertFalse(AppState.canRetry(url));
    }
}
