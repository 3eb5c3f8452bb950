/*
 * Starts MainActivity against a local ApiServer whose lowest supported version is one above the
 * app's own. It waits for the splash's UUBottomDialog and checks the title. It then checks that
 * back leaves the dialog showing and that the splash stays in the main container.
 */
package com.netease.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.sj.R;
import com.netease.sj.fragment.SplashFragment;
import com.netease.uu.SignedInApp;
import com.netease.uu.dialog.UUBottomDialog;
import com.netease.uu.utils.AppUtils;
import com.netease.uu.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.host.ApiBaseOverride;
import stubs.server.ApiServer;

/** A first start on a version the server no longer serves. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpgradeTest {
    /** A version below the lowest served: auth answers "upgrade needed"; the splash's forced alert can't be dismissed. */
    @Test
    public void unsupportedVersionGetsForcedAlert() throws Exception {
        // Paused before the activity exists, so frames advance only with the clock.
        ShadowChoreographer.setPaused(true);
        ApiServer server = ApiServer.startOnFreePort();
        // One above the installed version code (for example, 120 gives 121), so the app is exactly
        // one version below the minimum.
        server.store.minSupportVersion = AppUtils.getVersionCode() + 1;
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        // Marks the agreement as shown, so start-up goes straight to auth instead of waiting on
        // the agreement dialog.
        PrefUtils.displayAgreementWhenLaunch();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInApp.await(() -> ShadowDialog.getLatestDialog() instanceof UUBottomDialog);
        UUBottomDialog alert = (UUBottomDialog) ShadowDialog.getLatestDialog();
        // The forced title is formatted with the minimum version as a string.
        assertEquals(activity.getString(R.string.version_update_title_force, String.valueOf(server.store.minSupportVersion)),
                alert.binding.title.getText().toString());
        alert.onBackPressed();
        assertTrue(alert.isShowing());
        // The splash is not replaced, so the app goes no further than the alert.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SplashFragment);
    }
}
