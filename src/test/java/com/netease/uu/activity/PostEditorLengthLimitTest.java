/*
 * Checks the editor's length boundary: once the main screen's publish button has started
 * PostEditorActivity, content of exactly 20000 'a' characters is set and canSend() must return
 * true, so the limit counts as inclusive.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostEditorLengthLimitTest {
    /** A post of exactly 20000 characters, the editor's own limit ("at most 20000"), may be sent. */
    @Test
    public void contentAtTheLimitMaySend() throws Exception {
        SignedInApp app = new SignedInApp("13900000032");
        shadowOf(app.activity).clearNextStartedActivities();
        app.activity.findViewById(R.id.nav_discovery).performClick();
        Intent[] started = new Intent[1];
        // Polls until the click has started an activity, keeping its intent in the array.
        SignedInApp.await(() -> (started[0] = shadowOf(app.activity).getNextStartedActivity()) != null);
        PostEditorActivity editor = Robolectric.buildActivity(PostEditorActivity.class, started[0]).setup().get();
        ((EditText) editor.findViewById(R.id.et_post_content)).setText("a".repeat(20000));
        // canSend is called directly rather than tapping send, so nothing is posted.
        assertTrue(editor.canSend());
    }
}
