/*
 * Exercises the team-up publish path. A system property lists "post,team" as publish entries, the
 * user follows c1, and the publish button then shows a PublishEntrySelectorDialog. Its second row
 * starts the editor and must close the dialog. In the editor, the community entry opens
 * ChooseTeamUpActivity and the team entry opens TeamOptionsActivity, each for a result that back()
 * checks and feeds to the editor. After sending, the post's detail is read from the server to
 * check the team title and that the chosen option is selected.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.community.activity.ChooseTeamUpActivity;
import com.netease.uu.community.activity.TeamOptionsActivity;
import com.netease.uu.dialog.PublishEntrySelectorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PostEditorTeamUpTest {
    /** With team-up among the publish entries, the publish button's chooser (closed by the pick) opens the team-up editor; the game and options chosen reach the stand-in with the post. */
    @Test
    public void teamUpPostFromPublishChooser() throws Exception {
        // Set before the app is created, so the entry list is already in place when the publish
        // button is pressed.
        System.setProperty("sj.api.publish_entries", "post,team");
        SignedInApp app = new SignedInApp("13900000041");
        app.callAsApp("POST", "/a/v1/community/follow/c1");
        shadowOf(app.activity).clearNextStartedActivities();
        app.activity.findViewById(R.id.nav_discovery).performClick();
        SignedInApp.await(() -> ShadowDialog.getLatestDialog() instanceof PublishEntrySelectorDialog);
        android.app.Dialog chooser = ShadowDialog.getLatestDialog();
        // Row index 1 is the chooser's second entry.
        row(chooser.findViewById(R.id.recycler_view), 1).performClick();
        Intent[] started = new Intent[1];
        SignedInApp.await(() -> (started[0] = shadowOf(app.activity).getNextStartedActivity()) != null);
        assertFalse(chooser.isShowing());
        PostEditorActivity editor = Robolectric.buildActivity(PostEditorActivity.class, started[0]).setup().get();

        editor.binding.tvChooseCommunityEntry.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        ChooseTeamUpActivity games = Robolectric.buildActivity(ChooseTeamUpActivity.class, pick.intent).setup().get();
        SignedInApp.await(() -> games.contentAdapter.getItemCount() > 0);
        // Picks the first game of the loaded list.
        row(games.binding.teamList, 0).performClick();
        back(editor, pick, games);

        editor.binding.tvChooseTeamEntry.performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        TeamOptionsActivity options = Robolectric.buildActivity(TeamOptionsActivity.class, open.intent).setup().get();
        // Waits for all three option categories; then the second chip in the first category is
        // tapped.
        SignedInApp.await(() -> options.categoryAdapter.getItemCount() == 3);
        ((android.view.ViewGroup) row(options.binding.optionList, 0).findViewById(R.id.chip_group)).getChildAt(1).performClick(); // "Ranked"
        options.binding.confirmButton.performClick();
        back(editor, open, options);
        // The editor's summary is expected to join three labels with " | "; trim drops surrounding
        // whitespace.
        assertEquals("Ranked | 1 | Voice chat", editor.binding.tvChooseTeamEntry.getText().toString().trim());

        editor.binding.etPostContent.setText("Two more for ranked tonight");
        editor.binding.tvSendPost.performClick();
        SignedInApp.await(editor::isFinishing);
        // The publish list's first entry is taken as the post just sent.
        String pid = app.callAsApp("GET", "/a/v1/account/publish").getAsJsonArray("list").get(0).getAsJsonObject().get("post_id").getAsString();
        JsonObject team = app.callAsApp("GET", "/a/v1/community/post/detail/" + pid).getAsJsonObject("team_options");
        assertTrue(team.toString(), team.get("title").getAsString().endsWith("Adventure team"));
        // Reads options[0].options[1].selected, the first category's second choice, matching the
        // chip tapped earlier.
        assertTrue(team.toString(), team.getAsJsonArray("options").get(0).getAsJsonObject().getAsJsonArray("options").get(1).getAsJsonObject().get("selected").getAsBoolean());
    }

    /**
     * Measures and lays out the list at 1080x1920 before getChildAt, since child views exist only
     * after layout; i counts child views, not adapter positions.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /**
     * Asserts the answering screen finished, then hands its result code and data to the editor for
     * the request that started it; without this the editor never sees the choice.
     */
    private static void back(Activity editor, ShadowActivity.IntentForResult asked, Activity answering) {
        assertTrue(answering.isFinishing());
        shadowOf(editor).receiveResult(asked.intent, shadowOf(answering).getResultCode(), shadowOf(answering).getResultIntent());
    }
}
