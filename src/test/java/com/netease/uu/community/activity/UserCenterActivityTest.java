package com.netease.uu.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.sj.AppRun;
import com.netease.sj.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
    private final AppRun app;

    public UserCenterActivityTest() throws Exception {
        app = new AppRun();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** A tap on a feed post's avatar opens its author's profile, which shows the author. */
    @Test
    public void avatarOpensAuthorsProfile() throws Exception {
        Seed.post(app.server, "13900000031", "c1", "Profile post");
        app.startMain();
        AppRun.await(() -> AppRun.texts(app.main.get()).contains("Profile post"));
        app.main.get().findViewById(R.id.avatar).performClick();
        Intent intent = shadowOf(app.main.get()).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), intent.getComponent().getClassName());
        UserCenterActivity profile = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        AppRun.await(() -> AppRun.texts(profile).contains("user0031"));
        assertTrue(AppRun.texts(profile).toString(), AppRun.texts(profile).contains("user0031"));
    }
}
