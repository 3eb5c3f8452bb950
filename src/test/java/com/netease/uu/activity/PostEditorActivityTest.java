/*
 * Walks the main screen's publish path end to end. Clicking nav_discovery starts
 * PostEditorActivity, and sending there without a community raises a UUAlertDialog. The dialog's
 * negative button starts AllCommunityActivity for a result, where the first row is selected and
 * confirmed. That result is handed back to the editor by hand. A second send finishes the editor,
 * and the account's publish list is read from the server to check that its first post has coid c1
 * and contains the typed text.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.community.activity.AllCommunityActivity;
import com.netease.uu.dialog.UUAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PostEditorActivityTest {
    /** The main screen's publish button opens the editor; sending without a community asks for one, the picker's choice comes back, and the post reaches the stand-in in that community. */
    @Test
    public void publishFromMain() throws Exception {
        SignedInApp app = new SignedInApp("13900000031");
        // Drops intents started earlier, so the next one read is the one the click below starts.
        shadowOf(app.activity).clearNextStartedActivities();
        app.activity.findViewById(R.id.nav_discovery).performClick();
        // One-element array lets the await lambda store the intent it found, since a local
        // captured by a lambda must be effectively final.
        Intent[] started = new Intent[1];
        SignedInApp.await(() -> (started[0] = shadowOf(app.activity).getNextStartedActivity()) != null);
        assertEquals(PostEditorActivity.class.getName(), started[0].getComponent().getClassName());
        PostEditorActivity editor = Robolectric.buildActivity(PostEditorActivity.class, started[0]).setup().get();
        ((EditText) editor.findViewById(R.id.et_post_content)).setText("Hello from the editor");
        editor.findViewById(R.id.tv_send_post).performClick();
        SignedInApp.await(() -> ShadowDialog.getLatestDialog() instanceof UUAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((UUAlertDialog) ShadowDialog.getLatestDialog()).binding.negative.performClick(); // "select community"
        // Keeping the IntentForResult lets the picker's answer be routed back to the editor's own
        // request below.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        AllCommunityActivity picker = Robolectric.buildActivity(AllCommunityActivity.class, pick.intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        SignedInApp.await(() -> (list[0] = picker.findViewById(R.id.recycler_view)) != null && list[0].getChildCount() > 0);
        list[0].getChildAt(0).findViewById(R.id.ll_select).performClick();
        picker.findViewById(R.id.confirm).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass a finished activity's result on by itself, so the picker's
        // code and data are fed to the editor here; without this the second send has no community.
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        editor.findViewById(R.id.tv_send_post).performClick();
        SignedInApp.await(editor::isFinishing);
        // Only index 0 is checked, so the list's first entry must be the post just sent.
        JsonObject post = app.callAsApp("GET", "/a/v1/account/publish").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("c1", post.get("coid").getAsString());
        assertTrue(post.toString(), post.getAsJsonObject("content").get("desc").getAsString().contains("Hello from the editor"));
    }
}
