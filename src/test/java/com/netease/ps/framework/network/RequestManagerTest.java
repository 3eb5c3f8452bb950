/*
 * Sends a GsonRequest through the RequestManager singleton to a local ApiServer and checks the
 * outcome slot that the listener or error listener fills. send() waits up to 100 rounds; each
 * round sleeps 50 ms and idles the main looper for 50 ms so delivery posted to the main thread can
 * run. The slot stays null if nothing arrives. The first test expects a parsed FpToken. The second
 * stops the server before sending and expects a VolleyError.
 */
package com.netease.ps.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.ApiServer;

/**
 * The framework's request queue: a request with URL params goes out through RequestManager, the
 * API stand-in's reply is parsed and handed to the listener; an unreachable server reaches the
 * error listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    public static final class FpToken implements BaseResponse {
        @Expose
        @SerializedName("status")
        String status;
        @Expose
        @SerializedName("url")
        String url;

        @Override
        public boolean isValid() {
            return status != null;
        }
    }

    /**
     * One slot shared by both listeners, so the test can check which kind of outcome arrived; each
     * test's new instance starts with null.
     */
    private final Object[] outcome = new Object[1];

    private void send(String base) throws InterruptedException {
        // The param type=2 goes with the request, and the reply url is expected to contain
        // "/fp/2?token=".
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).addRequest(
                new GsonRequest<FpToken>(0, base + "/a/v1/fp/token", new Param[]{new Param("type", "2")},
                        response -> outcome[0] = response, error -> outcome[0] = error) {
                });
        // At most 100 rounds of 50 ms sleep, about 5 seconds plus looper time; the loop stops as
        // soon as either listener fills the slot.
        for (int i = 0; i < 100 && outcome[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void replyIsParsedForTheListener() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        try {
            send(server.baseUrl());
            FpToken reply = (FpToken) outcome[0];
            assertEquals("ok", reply.status);
            assertTrue(reply.url, reply.url.contains("/fp/2?token="));
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerReachesTheErrorListener() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        String base = server.baseUrl();
        // Stopping the server after reading its base URL leaves an address where nothing answers,
        // so the request must fail.
        server.stop();
        send(base);
        assertTrue(String.valueOf(outcome[0]), outcome[0] instanceof VolleyError);
    }
}
