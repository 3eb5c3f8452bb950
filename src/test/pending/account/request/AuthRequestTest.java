package account.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.annotation.NonNull;

import com.netease.uu.model.response.AuthResponse;
import com.netease.uu.model.response.FailureResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.host.ApiBaseOverride;
import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;
import network.RequestDispatcher;
import stubs.server.ApiServer;

/** Pending until the start knot (AppPrefs, loggers, AppDatabase) builds: move to src/test/java then.
 * The splash's auth request, sent through the app's request queue to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthRequestTest {
    private final Object[] outcome = new Object[1];

    @After
    public void clearBase() {
        System.clearProperty(ApiBaseOverride.PROPERTY);
    }

    private void send() throws InterruptedException {
        RequestDispatcher.getInstance(RuntimeEnvironment.getApplication()).add(new AuthRequest(
                new NetworkResponseHandler<AuthResponse>() {
                    @Override
                    public void handleSuccess(@NonNull AuthResponse response) {
                        outcome[0] = response;
                    }

                    @Override
                    public void onError(@NonNull NetworkError error) {
                        outcome[0] = error;
                    }

                    @Override
                    public boolean onFailureResponse(@NonNull FailureResponse<AuthResponse> response) {
                        outcome[0] = response;
                        return false;
                    }
                }));
        for (int i = 0; i < 100 && outcome[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void authGivesTheSessionFromTheServer() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        try {
            send();
            AuthResponse response = (AuthResponse) outcome[0];
            assertEquals("ok", response.status);
            assertNotNull(response.sessionId);
            assertFalse(response.sessionId.isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerCallsOnError() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        String base = server.baseUrl();
        server.stop();
        System.setProperty(ApiBaseOverride.PROPERTY, base);
        send();
        NetworkError error = (NetworkError) outcome[0];
        assertNull(error.networkResponse);
    }
}
