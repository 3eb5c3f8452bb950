/*
 * Drives the push settings through the UI and checks the result against the server. Push is
 * allowed in prefs, and the settings screen's push row launches MessagePushSettingActivity. Its
 * second option is tapped off, and the app's interactive-switch endpoint is polled until the
 * comment flag reads false. A fresh instance built from the same intent must then show that option
 * off, with the fifth and sixth options checked.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.image.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MessagePushSettingActivityTest {
    /** With push allowed, the comment push switch turned off in settings is kept by the server and shown off when the screen opens again. */
    @Test
    public void commentPushSwitchOffIsKept() throws Exception {
        SignedInApp app = new SignedInApp("13900003001");
        // Set before the settings screen is built, matching the test's precondition that push is
        // allowed.
        AppPrefs.setAllPushEnabled(true);
        SettingActivity settings = app.settingsFromMyTab();
        settings.binding.messagePushContainer.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MessagePushSettingActivity.class.getName(), intent.getComponent().getClassName());
        MessagePushSettingActivity push = Robolectric.buildActivity(MessagePushSettingActivity.class, intent).setup().get();
        // Waits for the screen to load its switches; the second option starts checked, so the
        // click below turns it off.
        SignedInApp.await(() -> push.binding.secondOption.isChecked());
        push.binding.secondOption.performClick();
        // The switch is sent to the server asynchronously, so the endpoint is polled before the
        // firm assertion.
        SignedInApp.await(() -> !app.callAsApp("GET", "/a/v1/push/interactive_push_switches").get("comment").getAsBoolean());
        assertFalse(app.callAsApp("GET", "/a/v1/push/interactive_push_switches").get("comment").getAsBoolean());

        MessagePushSettingActivity again = Robolectric.buildActivity(MessagePushSettingActivity.class, intent).setup().get();
        // The second instance reloads its state; waiting on the fifth option gives that load time
        // to finish before the three checks.
        SignedInApp.await(() -> again.binding.fifthOption.isChecked());
        assertTrue(again.binding.sixthOption.isChecked());
        assertTrue(again.binding.fifthOption.isChecked());
        assertFalse(again.binding.secondOption.isChecked());
    }
}
