package com.netease.uu.community.fragment;

import static org.junit.Assert.assertTrue;

import com.netease.sj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private final AppRun app;

    public HomeFeedTest() throws Exception {
        app = new AppRun();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The home tab opens on the recommend feed, which lists what others posted. */
    @Test
    public void recommendTabListsPosts() throws Exception {
        Seed.post(app.server, "13900000011", "c1", "Hello feed");
        app.startMain();
        AppRun.await(() -> AppRun.texts(app.main.get()).contains("Hello feed"));
        assertTrue(AppRun.texts(app.main.get()) + " " + app.server.received + AppRun.dump(app.main.get().getSupportFragmentManager()), AppRun.texts(app.main.get()).contains("Hello feed"));
    }
}
