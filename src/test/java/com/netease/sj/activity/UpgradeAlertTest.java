/*
 * Signs in with a newest version one above the app's own and waits for the main screen's
 * UUBottomDialog, then checks its title and taps its last button. It then follows the started
 * AppUpdateActivity until the downloaded APK is handed on in an intent with the APK MIME type.
 */
package com.netease.sj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.AppUpdateActivity;
import com.netease.uu.dialog.UUBottomDialog;
import com.netease.uu.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The start's version check: the server's newer version brings the upgrade alert. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAlertTest {
    /** A newer release: the main screen's alert offers it; "update now" downloads it and hands it to the installer. */
    @Test
    public void newerVersionAlertDownloadsTheUpdate() throws Exception {
        String newer = String.valueOf(AppUtils.getVersionCode() + 1);
        // Set before SignedInApp starts the app, so the version check already sees the newer
        // number.
        System.setProperty("sj.api.newest_version", newer);
        SignedInApp app = new SignedInApp("13800000051");
        SignedInApp.await(() -> ShadowDialog.getLatestDialog() instanceof UUBottomDialog);
        UUBottomDialog alert = (UUBottomDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.activity.getString(R.string.version_update_title, newer), alert.binding.title.getText().toString());
        // The last child of the button container is taken as the update-now button.
        alert.binding.buttonContainer.getChildAt(alert.binding.buttonContainer.getChildCount() - 1).performClick();
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        AppUpdateActivity update = Robolectric.buildActivity(AppUpdateActivity.class, started).setup().get();
        // apkFile stays null until the download yields a file, and the await polls for that.
        SignedInApp.await(() -> update.apkFile != null);
        // The next intent the update screen starts carries the APK MIME type, which is the
        // hand-off to the installer.
        assertEquals("application/vnd.android.package-archive", shadowOf(update).getNextStartedActivity().getType());
    }
}
