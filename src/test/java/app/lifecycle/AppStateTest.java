package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.netease.ps.network.NetworkManager;
import com.netease.ps.network.http.ProxyServer;
import com.netease.ps.network.model.NetworkConfig;

import java.net.Proxy;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash waits on AppState.ready: it must follow the network library's proxy start. */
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
}
