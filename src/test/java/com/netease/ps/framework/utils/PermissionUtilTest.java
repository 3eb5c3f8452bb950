/*
 * Checks that a camera permission request, whether made through PermissionUtil or straight through
 * RequestPermissionActivity, is carried out by that activity and reported back to its caller. Each
 * test starts the request from a bare host activity. The shared answer helper then picks up the
 * intent the host launched, builds the permission screen from it and feeds it a system result. The
 * first test records every callback in a list, so the order of events and the final denial are
 * compared as one string; the second only needs a flag that the granted action sets.
 */
package com.netease.ps.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.netease.uu.activity.RequestPermissionActivity;
import com.ps.share.utils.permission.PermissionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** PermissionUtil and the share sheet both ask through the one RequestPermissionActivity. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    /**
     * The request and the simulated result both use this one permission, so the result arrays
     * match what was asked.
     */
    private static final String CAMERA = Manifest.permission.CAMERA;

    /**
     * Fails unless the host's next launch targets RequestPermissionActivity, then creates that
     * screen from the same intent so it sees the request's extras, and delivers the result the way
     * the system would.
     */
    private static RequestPermissionActivity answer(Activity host, int result) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), intent.getComponent().getClassName());
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup().get();
        // One entry in each array, matching the single permission that was requested.
        screen.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{result});
        return screen;
    }

    @Test
    public void deniedForGoodIsRememberedAndReported() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        PermissionUtil.request(host, CAMERA, new PermissionUtil.SinglePermissionCallback() {
            @Override
            public void onGranted() {
                events.add("granted");
            }

            @Override
            public void onDenied() {
                events.add("denied");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onPermissionEvent(int event) {
                // Events are recorded with their number, so the expected string below checks both
                // which events fire and their order.
                events.add("event " + event);
            }
        }, true, "camera?", "ok", "no");
        RequestPermissionActivity screen = answer(host, PackageManager.PERMISSION_DENIED);
        assertTrue(screen.isFinishing());
        // Two numbered events come before onDenied, and onGranted and onCancel never run; the
        // whole sequence must match exactly.
        assertEquals("[event 3, event 6, denied]", events.toString());
        // A denial is persisted under the permission's own name; the false default makes this fail
        // if nothing was written.
        assertTrue(host.getSharedPreferences("permission_prefs", 0).getBoolean(CAMERA, false));
    }

    @Test
    public void shareSheetCallbackRunsItsActionWhenGranted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final.
        boolean[] ran = {false};
        RequestPermissionActivity.requestPermissions(host, new String[]{CAMERA}, new PermissionCallback(() -> ran[0] = true));
        answer(host, PackageManager.PERMISSION_GRANTED);
        // The callback built around the action runs it only on a grant, which this result
        // supplies.
        assertTrue(ran[0]);
    }
}
