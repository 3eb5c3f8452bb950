package com.netease.uu.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.netease.sj.AppRun;
import com.netease.sj.R;
import com.netease.uu.dialog.UUAlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PostEditorActivityTest {
    private final AppRun app;

    public PostEditorActivityTest() throws Exception {
        app = new AppRun();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The main screen's publish button opens the editor; sending typed text without a community asks for one, and insisting sends the post. */
    @Test
    public void publishFromMain() throws Exception {
        app.startMain();
        app.login("13900000031");
        shadowOf(app.main.get()).clearNextStartedActivities();
        app.main.get().findViewById(R.id.nav_discovery).performClick();
        Intent[] started = new Intent[1];
        AppRun.await(() -> (started[0] = shadowOf(app.main.get()).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().equals(PostEditorActivity.class.getName()));
        ActivityController<PostEditorActivity> editor = Robolectric.buildActivity(PostEditorActivity.class, next).setup();
        ((EditText) editor.get().findViewById(R.id.et_post_content)).setText("Hello from the editor");
        AppRun.await(() -> editor.get().findViewById(R.id.tv_send_post).isEnabled());
        editor.get().findViewById(R.id.tv_send_post).performClick();
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof UUAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((UUAlertDialog) ShadowDialog.getLatestDialog()).binding.negative.performClick();
        AppRun.await(() -> app.server.received.contains("POST /a/v1/community/post/new"));
        assertTrue(app.server.received.toString(), app.server.received.contains("POST /a/v1/community/post/new"));
    }
}
