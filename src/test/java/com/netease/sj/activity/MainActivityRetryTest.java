/*
 * Points MainActivity at a local address that nothing answers on and skips the agreement dialog.
 * It then polls until the splash fragment's failed_container becomes visible, and clears the
 * base-URL property afterwards.
 */
package com.netease.sj.activity;

import static org.junit.Assert.assertEquals;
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
public class MainActivityRetryTest {
    /**
     * Runs before each test, so frames only advance with the clock.
     */
    @org.junit.Before
    public void pauseFrames() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /** No server answers: the launcher shows the splash, then the splash's retry view. */
    @Test
    public void launcherShowsSplashThenRetryViewWithoutServer() throws Exception {
        System.setProperty(ApiBaseOverride.PROPERTY, "http://127.0.0.1:9");
        PrefUtils.displayAgreementWhenLaunch();
        // try-with-resources closes the controller when the test leaves the block.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            assertTrue(shown instanceof SplashFragment);
            View failed = shown.requireView().findViewById(R.id.failed_container);
            // Runs up to 100 rounds: the sleep gives the failing network call real time, and
            // idling the main looper by 100 ms runs whatever that call posted back.
            for (int i = 0; i < 100 && failed.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(View.VISIBLE, failed.getVisibility());
        } finally {
            // Cleared so later tests in the same process do not inherit the unreachable address.
            System.clearProperty(ApiBaseOverride.PROPERTY);
        }
    }

}
