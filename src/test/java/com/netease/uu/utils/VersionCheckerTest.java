/*
 * Drives VersionChecker's upgrade dialog on a bare Activity, and AppUpdateActivity's download
 * against a local ApiServer. The first test taps the dialog's last button and checks that the
 * update screen is started with the same result. It then shows the dialog again to test the
 * display limit: after two counted showings, a call with false as the last argument returns null,
 * while one with true still returns a dialog. The second test points the download at a missing
 * file and waits for the failure status, the retry alert and the re-enabled install button.
 */
package com.netease.uu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.activity.AppUpdateActivity;
import com.netease.uu.dialog.UUBottomDialog;
import com.netease.uu.event.CheckVersionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ApiServer;

/** The upgrade alert of the version check, and the update screen's failed download. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {
    /**
     * Only the download URL differs between tests; versionName feeds the dialog title checked
     * below.
     */
    private static CheckVersionResult newVersion(String url) {
        CheckVersionResult result = new CheckVersionResult();
        result.needUpdate = true;
        result.currentVersion = 2;
        result.minSupportVersion = 1;
        result.versionName = "2.0";
        result.description = "fixes";
        result.downloadUrl = url;
        return result;
    }

    @Test
    public void alertOpensTheUpdateScreenAndShowsAtMostTwice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // This URL is never fetched: Robolectric only records the started intent, so the update
        // screen is not created in this test.
        CheckVersionResult result = newVersion("http://127.0.0.1:9/app.apk");
        UUBottomDialog dialog = (UUBottomDialog) VersionChecker.displayUpgradeConfirmDialog(activity, result, false);
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.version_update_title, "2.0"), dialog.binding.title.getText().toString());
        // The last row of the sheet is "update now".
        View updateNow = dialog.binding.buttonContainer.getChildAt(dialog.binding.buttonContainer.getChildCount() - 1);
        updateNow.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppUpdateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(result, started.getParcelableExtra(AppUpdateActivity.EXTRA_RESULT));

        shadowOf(Looper.getMainLooper()).idle(); // the dialog's show listener counts the display
        // Second showing, counted once the looper is idled; the third call with false then returns
        // null, so the limit is two.
        assertNotNull(VersionChecker.displayUpgradeConfirmDialog(activity, result, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(VersionChecker.displayUpgradeConfirmDialog(activity, result, false));
        // Once the limit is reached, only a call with true as the last argument still returns a
        // dialog.
        assertNotNull(VersionChecker.displayUpgradeConfirmDialog(activity, result, true));
    }

    @Test
    public void failedDownloadOffersToDownloadAgain() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        try {
            Intent intent = new Intent().putExtra(AppUpdateActivity.EXTRA_RESULT, newVersion(server.baseUrl() + "/download/missing.apk"));
            AppUpdateActivity activity = Robolectric.buildActivity(AppUpdateActivity.class, intent).setup().get();
            // Waits up to 10 seconds for downloading to turn false, idling the main looper so the
            // activity's callbacks run. One more idle after the loop lets any posted UI update
            // finish.
            long end = System.currentTimeMillis() + 10_000;
            while (activity.downloading && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // A failed download sets the status text, shows an alert offering to download again,
            // and enables the install button again.
            assertEquals(activity.getString(R.string.account_update_failed), activity.binding.statusText.getText().toString());
            Dialog alert = ShadowDialog.getLatestDialog();
            assertNotNull(alert);
            TextView message = alert.findViewById(R.id.message);
            assertEquals(activity.getString(R.string.app_normal_upgrade_failed_dialog), message.getText().toString());
            assertTrue(activity.binding.installButton.rootView.isEnabled());
        } finally {
            server.stop();
        }
    }
}
