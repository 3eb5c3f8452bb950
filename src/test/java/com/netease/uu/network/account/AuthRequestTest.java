/*
 * Sends a real AuthRequest through the framework's RequestManager to a local ApiServer, whose base
 * URL is injected through the ApiBaseOverride system property, and records which listener callback
 * fires. Setup mirrors the app's start: the agreement is accepted and NetProxyManager is
 * initialised with a ProxyServer and an SJProxyHandler. Teardown clears the property so later
 * tests use the normal base. send() polls until a callback fills outcome, and each test then
 * inspects it: a reachable server gives an ok AuthResponse with a session id, a stopped one gives
 * a VolleyError.
 */
package com.netease.uu.network.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.netease.ps.framework.network.RequestManager;
import com.netease.ps.network.http.ProxyServer;
import com.netease.sj.core.SJProxyHandler;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.manager.NetProxyManager;
import com.netease.uu.model.response.AuthResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.host.ApiBaseOverride;
import stubs.server.ApiServer;

/** Through the app's local proxy (NetProxyManager), as the app sends once the network library is up.
 * The framework's request layer: an auth request through RequestManager to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthRequestTest {
    /**
     * Single slot written by whichever callback runs: an AuthResponse, a FailureResponse or a
     * VolleyError. A one-element array lets the anonymous listener assign it, and JUnit's new
     * instance per test starts it at null.
     */
    private final Object[] outcome = new Object[1];

    @Before
    public void startUp() {
        // What the app's start does before its first request: the agreement was accepted and the
        // network library is up.
        PrefUtils.displayAgreementWhenLaunch();
        NetProxyManager.init(new ProxyServer(), new SJProxyHandler());
    }

    @After
    public void clearBase() {
        System.clearProperty(ApiBaseOverride.PROPERTY);
    }

    private void send() throws InterruptedException {
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).addRequest(new AuthRequest(
                new UUNetworkListener<AuthResponse>() {
                    @Override
                    public void onSuccess(@NonNull AuthResponse response) {
                        outcome[0] = response;
                    }

                    @Override
                    public boolean onFailure(@NonNull FailureResponse<AuthResponse> response) {
                        outcome[0] = response;
                        return true;
                    }

                    @Override
                    public void onError(@NonNull VolleyError error) {
                        outcome[0] = error;
                    }
                }));
        // Polls at most 100 times at 50 ms each, about 5 seconds. Sleeping gives the network
        // thread time, and idling the main looper lets the delivered callback run; on timeout
        // outcome stays null.
        for (int i = 0; i < 100 && outcome[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void authGivesTheSessionFromTheServer() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        // Set before send so the request is built against this server's base URL.
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        try {
            send();
            AuthResponse response = (AuthResponse) outcome[0];
            assertEquals("ok", response.status);
            assertFalse(response.sessionId.isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerCallsOnError() throws Exception {
        // The port comes from a running server that is then stopped, so the request targets an
        // address with nothing listening.
        ApiServer server = ApiServer.startOnFreePort();
        String base = server.baseUrl();
        server.stop();
        System.setProperty(ApiBaseOverride.PROPERTY, base);
        send();
        assertTrue(String.valueOf(outcome[0]), outcome[0] instanceof VolleyError);
    }
}
