/*
 * Tests deep-link routing through UUSchemeActivity, which takes the link in a "uri" extra. Before
 * each test, the full app start runs against a local ApiServer until MainFragment is in place. The
 * started-activity queue is then cleared, so each test sees only what its link starts. The tests
 * cover a known route, an unknown route of one scheme handed on as a VIEW intent, and an unknown
 * route of the other scheme that checks for updates and closes with a toast.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.netease.sj.R;
import com.netease.sj.activity.MainActivity;
import com.netease.sj.fragment.MainFragment;
import com.netease.uu.utils.PrefUtils;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.host.ApiBaseOverride;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UUSchemeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        System.setProperty(ApiBaseOverride.PROPERTY, ApiServer.startOnFreePort().baseUrl());
        PrefUtils.displayAgreementWhenLaunch();
        // The app starts first (splash, auth against the stand-in, main screen); links come after.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Polls up to 100 times, each time sleeping 100 ms of real time so background work can go
        // on and advancing the main looper by 100 ms; the wait ends after about 10 s at most.
        for (int i = 0; i < 100 && !(main.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_container) instanceof MainFragment); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Drops whatever activities the app start launched, so getNextStartedActivity below
        // returns the link's target.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void stop() {
        // Cleared so later tests don't reach this server.
        System.clearProperty(ApiBaseOverride.PROPERTY);
    }

    private UUSchemeActivity open(String uri) {
        Intent intent = new Intent(app, UUSchemeActivity.class).putExtra("uri", uri);
        return Robolectric.buildActivity(UUSchemeActivity.class, intent).setup().get();
    }

    /** uu-mobile://like_message opens the likes screen. */
    @Test
    public void routeOpensItsScreen() {
        open("uu-mobile://like_message");
        Intent last = shadowOf(app).getNextStartedActivity();
        assertEquals(LikeMessageActivity.class.getName(), last.getComponent().getClassName());
    }

    /** A uu-mobile page this app does not route is handed on with a VIEW that this app does not take again (no loop). */
    @Test
    public void unknownMobileRouteIsHandedOn() {
        open("uu-mobile://no_such_page");
        // Lets the posted handoff run before the started intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("uu-mobile://no_such_page"), view.getData());
        // Resolving to nothing means no activity of this app takes the handed-on VIEW, so it can't
        // come back here.
        assertNull(app.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY));
    }

    /** A route this version does not know asks the server for a newer version; with none it says so and closes. */
    @Test
    public void unknownRouteWithoutUpdateSaysNotSupported() throws Exception {
        UUSchemeActivity activity = open("uu-community://no_such_page");
        // Up to 50 rounds of 100 ms, about 5 s, for the update check to answer and the activity to
        // finish.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.not_support_url), ShadowToast.getTextOfLatestToast());
    }
}
