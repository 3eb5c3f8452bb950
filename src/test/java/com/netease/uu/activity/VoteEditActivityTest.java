/*
 * Follows a vote from PostEditorActivity through VoteEditActivity and back. The editor opens the
 * vote editor for a result, and the test fills in a question and two options, simulates the
 * keyboard opening and closing, and confirms. It hands the result back to the editor and sends the
 * post. It then reads the post back from the account's publish list on the local API to check the
 * vote's name, its second choice, the post type and the post title.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.community.model.CommunityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class VoteEditActivityTest {
    /** The editor's vote button opens the vote editor; its vote comes back into the editor and the post reaches the stand-in with it, titled as the vote. */
    @Test
    public void voteReachesThePost() throws Exception {
        SignedInApp app = new SignedInApp("13900000034");
        PostEditorActivity.start(app.activity, 2, new CommunityInfo("c1", "c1", ""));
        // The editor is started asynchronously, so its intent is peeked until present before being
        // taken.
        SignedInApp.await(() -> shadowOf(app.activity).peekNextStartedActivity() != null);
        PostEditorActivity editor = Robolectric.buildActivity(PostEditorActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        editor.binding.ivEditVote.performClick();
        ShadowActivity.IntentForResult[] open = new ShadowActivity.IntentForResult[1];
        // Robolectric records plain starts with request code -1; those are skipped until the vote
        // editor's start for a result appears.
        SignedInApp.await(() -> (open[0] = shadowOf(editor).getNextStartedActivityForResult()) != null && open[0].requestCode != -1);
        VoteEditActivity vote = Robolectric.buildActivity(VoteEditActivity.class, open[0].intent).setup().get();
        vote.binding.questionInput.setText("Best map?");
        RecyclerView options = vote.binding.optionList;
        // The list must be measured and laid out at 1080 by 1920 before its option rows exist as
        // children for getChildAt.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        ((EditText) options.getChildAt(0).findViewById(R.id.tv_content)).setText("North");
        ((EditText) options.getChildAt(1).findViewById(R.id.tv_content)).setText("South");
        // The keyboard opens over the window's bottom and closes again: the confirm label shows, enabled for a whole vote.
        android.view.View decor = vote.getWindow().getDecorView();
        // The global-layout dispatches below reach listeners only once the decor view is attached.
        SignedInApp.await(decor::isAttachedToWindow);
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        // Shrinks the display by 800 px and then restores it, dispatching a global layout after
        // each change, so the activity sees the keyboard open and close.
        for (int h : new int[]{height - 800, height}) {
            shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(h);
            decor.getViewTreeObserver().dispatchOnGlobalLayout();
        }
        // The title label acts as the confirm button once the keyboard has closed and the vote is
        // whole.
        vote.binding.titleLabel.performClick();
        assertTrue(vote.isFinishing());
        // Delivers the vote editor's result code and intent to the post editor as if returning
        // from the request.
        shadowOf(editor).receiveResult(open[0].intent, shadowOf(vote).getResultCode(), shadowOf(vote).getResultIntent());
        editor.binding.etPostContent.setText("Vote please");
        editor.binding.tvSendPost.performClick();
        SignedInApp.await(editor::isFinishing);

        // The first entry of the publish list is the post just sent.
        JsonObject post = app.callAsApp("GET", "/a/v1/account/publish").getAsJsonArray("list").get(0).getAsJsonObject();
        JsonObject sent = post.getAsJsonObject("content").getAsJsonObject("vote");
        assertEquals(post.toString(), "Best map?", sent.get("name").getAsString());
        // Choice index 1 is the second option, "South".
        assertEquals("South", sent.getAsJsonArray("choice").get(1).getAsJsonObject().get("title").getAsString());
        assertEquals("vote", post.get("publish_type").getAsString());
        assertEquals("Best map?", post.getAsJsonObject("content").get("title").getAsString()); // the vote's title as the post's
    }
}
