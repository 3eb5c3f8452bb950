/*
 * Parses start and account replies with the app's JsonConverter and checks each model's isValid
 * rule. A simple reply needs status ok; an auth reply also needs a session id that is set outside
 * the JSON. Config and setup replies keep their field defaults when keys are absent.
 * FailureResponse is checked in two cases: wrapping a parsed reply, whose status and message it
 * copies, and wrapping null, where it falls back to the unknown-error status and string resource.
 */
package com.netease.uu.model.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.netease.sj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import json.JsonConverter;

/** Start and account flow replies: parsed the way the app parses them, then validated. */
@RunWith(RobolectricTestRunner.class)
public class ResponseModelsTest {

    private final JsonConverter json = new JsonConverter();

    @Test
    public void authReplyIsValidOnlyWithTheSessionFromTheHeader() {
        AuthResponse auth = json.fromJson("{\"status\":\"ok\",\"message\":\"hi\",\"sessionId\":\"x\"}",
                AuthResponse.class);
        assertEquals("ok", auth.status);
        assertEquals("hi", auth.message);
        assertNull(auth.sessionId); // not a JSON field: AuthRequest takes it from a header
        assertFalse(auth.isValid());
        // Setting the session by hand, as the request does from the header, is what makes the same
        // reply valid.
        auth.sessionId = "s1";
        assertTrue(auth.isValid());
    }

    @Test
    public void simpleReplyNeedsTheOkStatus() {
        assertTrue(json.fromJson("{\"status\":\"ok\"}", SimpleResponse.class).isValid());
        // A reply without status fails even when it has a message, and a status other than ok
        // fails too.
        assertFalse(json.fromJson("{\"message\":\"m\"}", SimpleResponse.class).isValid());
        assertFalse(json.fromJson("{\"status\":\"auth required\"}", SimpleResponse.class).isValid());
        // Truncated JSON makes fromJson return null instead of throwing.
        assertNull(json.fromJson("{\"status\":", SimpleResponse.class));
    }

    @Test
    public void configReplyParsesAndKeepsDefaults() {
        ConfigResponse config = json.fromJson(
                "{\"status\":\"ok\",\"enable_android_push\":true,\"http_proxy_base_port\":8123}",
                ConfigResponse.class);
        assertTrue(config.enablePush);
        assertEquals(8123, config.httpProxyBasePort);
        // Neither tab flag is in the JSON, so these are the model's own defaults: community shown,
        // IM hidden.
        assertTrue(config.showCommunityTab);
        assertFalse(config.showIMTab);
        assertTrue(config.isValid());
    }

    @Test
    public void setupReplyWithoutTheGrayscaleSwitchIsValid() {
        SetupResponse setup = json.fromJson("{\"status\":\"ok\",\"server_ip\":\"127.0.0.1\","
                + "\"baike_urls\":{\"can_not_get_sms_code\":\"a\",\"request_external_android_dir_permission_for_xapk\":\"b\","
                + "\"request_external_android_dir_permission_for_log_export\":\"c\",\"tutorial_to_get_user_title\":\"d\"},"
                + "\"reinstall_config\":{\"enable\":false,\"time_threshold\":60000,\"crash_count_limit\":3}}",
                SetupResponse.class);
        // The reply has no grayscale switch key; the model must still validate and expose an empty
        // collection, not null.
        assertTrue(setup.isValid());
        assertTrue(setup.grayScaleSwitch.isEmpty());
    }

    @Test
    public void failureCarriesTheReplyOrFallsBack() {
        SimpleResponse denied = json.fromJson("{\"status\":\"auth invalid\",\"message\":\"bad\"}",
                SimpleResponse.class);
        // Wrapping keeps the original reply by reference and copies its status and message; the
        // failure then reports itself as not valid.
        FailureResponse<SimpleResponse> failure = new FailureResponse<>(denied);
        assertSame(denied, failure.originResponse);
        assertEquals("auth invalid", failure.status);
        assertEquals("bad", failure.message);
        assertFalse(failure.isValid());

        // With no reply to wrap, status and message come from fixed fallbacks, the message from
        // the app's unknown_error string resource.
        FailureResponse<SimpleResponse> empty = new FailureResponse<>(null);
        assertEquals(UUNetworkResponse.Status.UNKNOWN_ERROR, empty.status);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unknown_error),
                empty.message);
    }
}
