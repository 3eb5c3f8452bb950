/*
 * Checks a game's scoring list end to end against the local API. Another user's score is sent
 * first through SignedInApp.call. The list opened for game g100 then shows its summary. The user's
 * own score, sent from ScoringEditorActivity, updates that same summary view and hides the write
 * button.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoringListActivityTest {
    /** A game's scoring list shows others' scorings; the write button's editor sends mine, which the list then shows. */
    @Test
    public void scoringListShowsScoringsAndTakesMine() throws Exception {
        SignedInApp app = new SignedInApp("13900005001");
        app.call(app.otherUser("13900005002"), "POST", "/a/v1/game/scoring/send", "{\"gid\":\"g100\",\"score\":4,\"content\":\"Great game\"}");
        ScoringListActivity.launch(app.activity, "g100");
        ScoringListActivity list = Robolectric.buildActivity(ScoringListActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        TextView summary = list.findViewById(R.id.tv_scoring_summary);
        // The write button becoming visible is taken as the sign that the list has loaded, so the
        // summary is read after it.
        SignedInApp.await(() -> list.binding.fabScoringEditorEntry.getVisibility() == View.VISIBLE);
        assertEquals("4.0 from 1 players", summary.getText().toString());

        list.binding.fabScoringEditorEntry.performClick();
        ScoringEditorActivity editor = Robolectric.buildActivity(ScoringEditorActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Sets the full star count; with the other user's 4, the average becomes (4 + 5) / 2 = 4.5
        // when the bar has five stars.
        editor.binding.rbGameScoreValue.setRating(editor.binding.rbGameScoreValue.getNumStars());
        editor.binding.etGameScoreContent.setText("Five hearts: the puzzles stay fresh through every level.");
        editor.binding.tvSendGameScore.performClick();
        // Waits on the player count first, then checks the exact average.
        SignedInApp.await(() -> summary.getText().toString().endsWith("from 2 players"));
        assertEquals("4.5 from 2 players", summary.getText().toString());
        assertEquals(View.GONE, list.binding.fabScoringEditorEntry.getVisibility());
    }
}
