package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import com.netease.sj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.image.AppPrefs;

/**
 * Job 30, the video play options screen: it shows the stored choice and stores a new one;
 * autoplay follows it. Pending until UUActivity and AppPrefs are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayOptionsActivityTest {

    @Test
    public void showsAndStoresTheAutoplayChoice() {
        AppPrefs.setVideoAutoPlayOption(0);
        VideoPlayOptionsActivity activity = Robolectric.buildActivity(VideoPlayOptionsActivity.class).setup().get();
        RadioGroup group = activity.findViewById(R.id.options_group);
        assertEquals(R.id.video_play_never, group.getCheckedRadioButtonId());
        assertFalse(VideoPlayOptionsActivity.isVideoPlayAllowed());

        group.check(R.id.video_play_always);
        assertEquals(2, AppPrefs.getVideoAutoPlayOption());
        assertTrue(VideoPlayOptionsActivity.isVideoPlayAllowed());
        // Only the checked option carries the check mark.
        assertTrue(activity.<android.widget.RadioButton>findViewById(R.id.video_play_always).getCompoundDrawables()[2] != null);
        assertTrue(activity.<android.widget.RadioButton>findViewById(R.id.video_play_never).getCompoundDrawables()[2] == null);
    }
}
