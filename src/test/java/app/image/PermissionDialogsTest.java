/*
 * Exercises PermissionDialogs.requestPermission on a bare AppCompat activity. The rationale dialog
 * is found as the latest dialog, one of its buttons is clicked, and the listener's calls are
 * recorded as strings. Approving leads to RequestPermissionActivity, whose result callback is fed
 * a grant; cancelling must report to the listener and start nothing.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.uu.activity.RequestPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Picking or saving images first asks for storage: rationale, then the system request. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogsTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Records each callback as a string, so tests can check which callbacks fired and with what
     * result code.
     */
    private final PermissionDialogs.PermissionDialogListener listener = new PermissionDialogs.PermissionDialogListener() {
        @Override
        public void onPermissionResult(int permissionResult) {
            events.add("state " + permissionResult);
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onPermissionGranted() {
            events.add("granted");
        }

        @Override
        public void onPermissionDenied() {
            events.add("denied");
        }
    };

    private AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The AppCompat theme is set before setup(), so it is in place when onCreate runs, as
        // AppCompat activities and dialogs require.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    private AlertDialog ask(AppCompatActivity activity) {
        PermissionDialogs.requestPermission(activity, STORAGE, listener, "why", "go on", "cancel");
        // Drains posted main-thread work before the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (AlertDialog) dialog;
    }

    @Test
    public void approvingAndGrantingReachesTheListener() {
        AppCompatActivity activity = host();
        ask(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), started.getComponent().getClassName());
        // Builds the request activity from the very intent the click started, so it sees the same
        // extras.
        RequestPermissionActivity request = Robolectric.buildActivity(RequestPermissionActivity.class, started).setup().get();
        // Feeds the system's answer directly: request code 1 and a grant for the storage
        // permission.
        request.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The event list is the failure message, to show which callbacks did fire.
        assertTrue(events.toString(), events.contains("granted"));
        assertTrue(request.isFinishing());
    }

    @Test
    public void cancellingTheRationaleAsksNothing() {
        AppCompatActivity activity = host();
        ask(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling reports result 2 and a cancel to the listener.
        assertTrue(events.contains("state 2"));
        assertTrue(events.contains("cancel"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
