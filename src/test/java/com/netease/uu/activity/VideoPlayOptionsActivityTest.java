/*
 * Opens the video-play options from the settings row and picks "never". It checks that the choice
 * is saved as option 0, that the mark moves to it, and that
 * VideoPlayOptionsActivity.isVideoPlayAllowed then returns false.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.image.AppPrefs;

/** Job 30: the settings' "video play" row opens the options; the option picked is kept and marked, and playback follows it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayOptionsActivityTest {
    @Test
    public void pickedOptionIsKeptAndMarked() throws Exception {
        SignedInApp app = new SignedInApp("13900003001");
        SettingActivity.start(app.activity);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        settings.binding.videoPlay.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        VideoPlayOptionsActivity options = Robolectric.buildActivity(VideoPlayOptionsActivity.class, next).setup().get();
        RadioButton wifi = options.findViewById(R.id.video_play_only_wifi);
        RadioButton never = options.findViewById(R.id.video_play_never);
        // Index 2 of getCompoundDrawables is the right-hand drawable, used here as the mark; the
        // Wi-Fi option carries it before any pick.
        assertNotNull(wifi.getCompoundDrawables()[2]);

        // Clicking the radio button alone saves the option and moves the mark, with no confirm
        // step.
        never.performClick();
        assertEquals(0, AppPrefs.getVideoAutoPlayOption());
        assertNotNull(never.getCompoundDrawables()[2]);
        assertNull(wifi.getCompoundDrawables()[2]);
        assertFalse(VideoPlayOptionsActivity.isVideoPlayAllowed());
    }
}
