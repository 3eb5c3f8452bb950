package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import account.request.AuthRequest;
import app.host.ApiBaseOverride;
import app.image.AccountManager;
import app.image.AppPrefs;
import app.ui.callback.NetworkResponseHandler;
import network.RequestDispatcher;
import stubs.server.ApiServer;

/** Phone login against the API stand-in: the SMS code is sent, then logs in; a wrong code is refused; a code texted up logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800007777";
    private ApiServer server;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        server = ApiServer.startOnFreePort();
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        // AppPrefs keeps its preferences in a static field, so an earlier test's session (of its own, stopped
        // server) would pass the wait below before this server's session is stored.
        AppPrefs.getPrefs().edit().remove("session_id").commit();
        // The session the app gets at start (the splash's auth), which login binds to.
        RequestDispatcher.getInstance(activity).add(new AuthRequest((NetworkResponseHandler) new NetworkResponseHandler.ReLoginHandler()));
        await(() -> AppPrefs.getSessionId() != null);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty(ApiBaseOverride.PROPERTY);
        server.stop();
        AppPrefs.saveUserInfo(null); // the prefs outlive a test in this JVM
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 40_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The clock moves on, so the paused Choreographer draws and lifts its sync barrier.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendCode() throws InterruptedException {
        activity.binding.agreementCheckBox.setChecked(true);
        activity.binding.phoneInput.setText(PHONE);
        activity.binding.sendCodeButton.performClick();
        await(() -> server.store.lastCode("86", PHONE) != null && activity.loginMode > 0);
    }

    @Test
    public void sendsCodeAndLogsIn() throws Exception {
        assertNull(AccountManager.getInstance().getUserInfo());
        sendCode();
        String code = server.store.lastCode("86", PHONE);
        assertNotNull(code);
        activity.binding.codeInput.setText(code);
        assertTrue(activity.binding.loginButton.isEnabled());
        activity.binding.loginButton.performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(PHONE, AccountManager.getInstance().getUserInfo().mobile);
    }

    @Test
    public void wrongCodeShowsTheServersError() throws Exception {
        sendCode();
        String code = server.store.lastCode("86", PHONE);
        activity.binding.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        activity.binding.loginButton.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(AccountManager.getInstance().getUserInfo());
        assertEquals(View.VISIBLE, activity.binding.loginButton.getVisibility());
    }

    @Test
    public void missedCodeIsTextedUpAndLogsIn() throws Exception {
        shadowOf(activity.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("46000");
        sendCode();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(activity.binding.forgotPasswordText.isShown());
        activity.binding.forgotPasswordText.performClick();
        UpCodeVerifyActivity up = Robolectric.buildActivity(UpCodeVerifyActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> "GET_CODE_SUC".equals(up.state));
        // The user texts the shown code to the shown number; the screen then polls until it is verified.
        server.store.receiveSms("86", PHONE, up.mobileText.getText().toString(), up.codeText.getText().toString());
        up.copySendButton.performClick();
        await(activity::isFinishing);
        assertTrue(up.isFinishing());
        assertEquals(PHONE, AccountManager.getInstance().getUserInfo().mobile);
    }
}
