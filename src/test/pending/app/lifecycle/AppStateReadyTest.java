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
/** Pending: the app's start now starts the library in every test, and AppState waits once per sandbox. */
@RunWith(RobolectricTestRunner.class)
public class AppStateReadyTest {
    @Test
    public void readyOnceTheLibraryProxyStartFinished() throws Exception {
        NetworkManager library = NetworkManager.INSTANCE;
        // The library starts once per process (the app's start-up may have started it): begin unstarted.
        setStarted(false);
        Proxy before = library.getSProxy();
        try {
            boolean waiting = AppState.ready; // loads AppState, which waits for the library's start
            library.setSProxy(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("localhost", 10800)));
            setStarted(true); // what the library's proxy listener does once its proxy is up
            for (int i = 0; i < 100 && !AppState.ready; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(AppState.ready);
            assertEquals(library.getSProxy(), AppState.proxy);
        } finally {
            setStarted(false);
            library.setSProxy(before);
        }
    }

}
