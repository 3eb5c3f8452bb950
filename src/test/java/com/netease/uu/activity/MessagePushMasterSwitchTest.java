package com.netease.uu.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.image.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MessagePushMasterSwitchTest {
    /** With push off and the operator's vendor push off (the stand-in's default), a tap on the chat row turns push on: the master and chat switches show on and the row takes taps again. */
    @Test
    public void chatRowTurnsPushOn() throws Exception {
        SignedInApp app = new SignedInApp("13900005003");
        SettingActivity settings = app.settingsFromMyTab();
        settings.binding.messagePushContainer.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        MessagePushSettingActivity push = Robolectric.buildActivity(MessagePushSettingActivity.class, intent).setup().get();
        List<String> texts = SignedInApp.texts(push);
        assertTrue(texts.toString(), texts.contains(push.getString(com.netease.sj.R.string.push_setting_all)) && texts.contains(push.getString(com.netease.sj.R.string.push_setting_im)));
        assertFalse(push.binding.sixthOption.isChecked());

        push.binding.fourthOption.performClick();
        SignedInApp.await(() -> push.binding.fourthOption.isClickable());
        assertTrue(push.binding.fourthOption.isClickable());
        assertTrue(AppPrefs.isAllPushEnabled());
        assertTrue(push.binding.sixthOption.isChecked());
        assertTrue(push.binding.pushSwitch.isChecked());
    }
}
