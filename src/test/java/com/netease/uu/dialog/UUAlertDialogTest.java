/*
 * Shows UUAlertDialog over a bare Robolectric activity. The first test clicks the dialog's button
 * view and records isShowing from inside the listener given to setPositiveButton. The flag can end
 * false only if the dialog was already dismissed when the listener ran. The second test checks
 * that show() does nothing once the activity is finishing.
 */
package com.netease.uu.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import listener.ViewClickListener;

@RunWith(RobolectricTestRunner.class)
public class UUAlertDialogTest {

    @Test
    public void buttonDismissesBeforeItsListenerRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UUAlertDialog dialog = new UUAlertDialog(activity);
        // A one-element array lets the anonymous listener write a flag it can only capture as an
        // effectively final local. It starts true, so a listener that never runs also fails the
        // test.
        boolean[] showingAtClick = {true};
        dialog.setMessage("m").setPositiveButton("ok", new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showingAtClick[0] = dialog.isShowing();
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.binding.message.getVisibility());
        dialog.binding.negative.performClick();
        assertFalse(showingAtClick[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notShownOverAFinishingActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        UUAlertDialog dialog = new UUAlertDialog(controller.get());
        // finish() marks the activity as finishing without destroying it, so show() meets exactly
        // that state.
        controller.get().finish();
        dialog.show();
        assertFalse(dialog.isShowing());
    }
}
