/*
 * Checks which mode each of the editor's two media buttons opens the picker in. Each click starts
 * RequestPermissionActivity, whose grant is simulated. ChooseImageActivity is then created from
 * the editor's next started-for-result intent, so its onlyVideo flag can be read. The picture
 * button must give false and the video button true, and onBackPressed must finish the editor.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostEditorButtonsTest {
    /** In the editor the picture button picks pictures, the video button (no video chosen yet) picks videos, and back leaves it. */
    @Test
    public void pictureAndVideoButtonsAndBack() throws Exception {
        SignedInApp app = new SignedInApp("13900000036");
        // Grants both storage permissions to the application for the whole run.
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.activity).clearNextStartedActivities();
        app.activity.findViewById(R.id.nav_discovery).performClick();
        Intent[] started = new Intent[1];
        SignedInApp.await(() -> (started[0] = shadowOf(app.activity).getNextStartedActivity()) != null);
        PostEditorActivity editor = Robolectric.buildActivity(PostEditorActivity.class, started[0]).setup().get();
        editor.binding.ivChoseSendImg.performClick();
        assertFalse(picker(editor).onlyVideo);
        editor.binding.ivChooseVideo.performClick();
        assertTrue(picker(editor).onlyVideo);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    /**
     * Takes the editor's intents in order: first the permission screen, then, once the grant is
     * reported, the picker's result request; one call per button keeps both queues in step.
     */
    private static ChooseImageActivity picker(PostEditorActivity editor) {
        // Grant result 0 equals PackageManager.PERMISSION_GRANTED, so the permission screen
        // reports success and the editor goes on to start the picker.
        Robolectric.buildActivity(RequestPermissionActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get()
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        // The picker is only created, not started or resumed; its flag is read straight after.
        return Robolectric.buildActivity(ChooseImageActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).create().get();
    }
}
