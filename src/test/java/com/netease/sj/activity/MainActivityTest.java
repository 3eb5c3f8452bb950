/*
 * Starts MainActivity against a local ApiServer on a free port and waits for MainFragment to
 * replace the splash. The first test runs with the agreement already marked shown. The second is a
 * first start, where the agreement dialog's positive button must be pressed first. Both tests poll
 * the main container the same way and clear the base-URL property at the end.
 */
package com.netease.sj.activity;


import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.sj.R;
import com.netease.sj.fragment.MainFragment;
import com.netease.sj.fragment.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.host.ApiBaseOverride;
import com.netease.uu.utils.PrefUtils;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The splash's endless animations would keep an unpaused Choreographer busy for ever. */
    @org.junit.Before
    public void pauseFrames() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /** With the API stand-in up, auth succeeds and the main screen replaces the splash. */
    @Test
    public void launcherShowsMainScreenAfterAuth() throws Exception {
        // Set before the activity is built, so its start-up requests go to the local server.
        System.setProperty(ApiBaseOverride.PROPERTY, ApiServer.startOnFreePort().baseUrl());
        // Skips the first-start agreement dialog, and the second test leaves this call out to get
        // the dialog.
        PrefUtils.displayAgreementWhenLaunch();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            Fragment shown = null;
            // Polls up to 100 rounds of 100 ms: the sleep lets the auth request finish in real
            // time, idling the main looper runs what it posts, and the container is read again
            // each round.
            for (int i = 0; i < 100 && !(shown instanceof MainFragment); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            }
            // Fails here when the container stays empty, rather than only as a wrong type below.
            assertNotNull(shown);
            assertTrue(shown instanceof MainFragment);
        } finally {
            // Cleared so the next test starts without this server's address.
            System.clearProperty(ApiBaseOverride.PROPERTY);
        }
    }

    /** First start: the agreement dialog comes first; agreeing runs the start-up and the main screen follows. */
    @Test
    public void firstStartAsksAgreementThenShowsMainScreen() throws Exception {
        // With no displayAgreementWhenLaunch call here, setup() shows the agreement dialog before
        // start-up goes on.
        System.setProperty(ApiBaseOverride.PROPERTY, ApiServer.startOnFreePort().baseUrl());
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            android.app.Dialog agreement = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(agreement instanceof com.netease.uu.dialog.UserAgreementDialog);
            // Agreeing stores the flag checked next and lets start-up continue.
            agreement.findViewById(R.id.positive).performClick();
            assertTrue(PrefUtils.haveDisplayedAgreementWhenLaunch());
            Fragment shown = null;
            // Same polling as in the first test, started only after the agreement is accepted.
            for (int i = 0; i < 100 && !(shown instanceof MainFragment); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            }
            assertTrue(shown instanceof MainFragment);
        } finally {
            System.clearProperty(ApiBaseOverride.PROPERTY);
        }
    }
}
