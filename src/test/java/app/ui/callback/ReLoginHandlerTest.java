/*
 * Points API calls at a local ApiServer, then gives the re-login handler an "auth required" reply
 * while a login is marked as in progress. It then checks that no auth POST reaches the server. The
 * finally block clears the override and stops the server even if an assertion fails.
 */
package app.ui.callback;

import static org.junit.Assert.assertFalse;

import com.netease.uu.model.response.AuthResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.host.ApiBaseOverride;
import com.netease.uu.SignedInApp;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ReLoginHandlerTest {
    /** The re-login's own answer "auth required" ends that re-login; it sends no new auth request. */
    @Test
    public void refusedReLoginSendsNoNewAuthRequest() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        // Requests made through the app's API base go to the local server while this property is
        // set; it is cleared in finally so other tests keep the default base.
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        try {
            AuthResponse refused = new AuthResponse();
            refused.status = "auth required";
            // Marks a login as already in progress, the state the handler runs in during a
            // re-login.
            NetworkResponseHandler.loggingIn = true;
            new NetworkResponseHandler.ReLoginHandler().onResponse(refused);
            // With a condition that should stay false, this is a bounded wait that gives any
            // asynchronous auth request time to arrive before the log is checked.
            SignedInApp.await(() -> server.received.contains("POST /a/v1/auth"), 20);
            assertFalse(server.received.contains("POST /a/v1/auth"));
        } finally {
            System.clearProperty(ApiBaseOverride.PROPERTY);
            server.stop();
        }
    }
}
