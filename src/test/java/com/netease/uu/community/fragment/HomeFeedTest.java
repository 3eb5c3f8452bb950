package com.netease.uu.community.fragment;

import static org.junit.Assert.assertTrue;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /** The home tab opens on the recommend feed; a tap on the home tab refreshes it with what others posted. */
    @Test
    public void recommendTabListsPosts() throws Exception {
        SignedInApp app = new SignedInApp("13900000012");
        Seed.post(app.server, "13900000011", "c1", "Hello feed");
        app.reloadHome();
        SignedInApp.await(() -> SignedInApp.texts(app.activity).contains("Hello feed"));
        assertTrue(SignedInApp.texts(app.activity) + " " + app.server.received, SignedInApp.texts(app.activity).contains("Hello feed"));
    }
}
