package com.netease.uu.community.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.netease.sj.AppRun;
import com.netease.sj.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class PostLikeTest {
    private final AppRun app;

    public PostLikeTest() throws Exception {
        app = new AppRun();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** A logged-in user's tap on a post's like sends the like and shows the new count. */
    @Test
    public void likeFromFeed() throws Exception {
        String pid = Seed.post(app.server, "13900000021", "c1", "Like me");
        app.startMain();
        app.login("13900000022");
        AppRun.await(() -> AppRun.texts(app.main.get()).contains("Like me"));
        app.main.get().findViewById(R.id.cl_like).performClick();
        AppRun.await(() -> app.server.received.contains("POST /a/v1/community/like/" + pid));
        assertTrue(app.server.received.toString(), app.server.received.contains("POST /a/v1/community/like/" + pid));
        assertEquals("1", ((TextView) app.main.get().findViewById(R.id.like)).getText().toString());
    }
}
