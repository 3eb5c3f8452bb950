/*
 * Walks the create-group flow opened from the chats page's menu. The flow is hosted in a
 * navigation host, so each step is read through step() after every navigation instead of keeping
 * an old reference. In the first step the user picks a game by searching and selecting it, and in
 * the second picks a member, names the team and makes it public before submitting. After the
 * activity finishes, the test checks the cloud team, the server's team info for the chosen game,
 * the group column on the chats page and the team chat that was launched.
 */
package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.team.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.im.activity.CreateGroupActivity;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreateGroupFromMenuTest {
    /**
     * The nav host's current destination is the visible step; it changes on every navigation, so
     * callers read it again each time.
     */
    private static Fragment step(CreateGroupActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.create_group_nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Lays the list out at 1080 by 1920 so view holders exist before one is looked up by position.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Job 20: the chats page's menu creates a team in a chosen game; the team chat opens, the team is the user's and its game joins the group column. */
    @Test
    public void menuCreatesATeamInAGame() throws Exception {
        SignedInApp app = new SignedInApp("13800002001");
        IMFragment im = (IMFragment) ChatsPageSignInTest.openChats(app).getParentFragment();
        im.binding.menuChatButton.performClick();
        // In the menu popup, action_first starts the create-group screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.action_first).performClick();
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        CreateGroup1Fragment first = (CreateGroup1Fragment) step(create);
        // The game channel row navigates to the game selection step.
        first.binding.gameChannelLayout.performClick();
        SignedInApp.await(() -> step(create) instanceof CreateGroupSelectGameFragment);
        CreateGroupSelectGameFragment games = (CreateGroupSelectGameFragment) step(create);
        // The search box is revealed first, before text is entered into it.
        games.binding.searchShowContainer.performClick();
        games.binding.searchInput.setText("adven");
        games.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is started by the editor action and completes asynchronously; exactly one
        // game matches.
        SignedInApp.await(() -> games.adapterGroupIM.getItemCount() == 1);
        row(games.binding.recyclerView, 0).performClick();
        // Confirming the choice navigates back to the first step.
        games.binding.selectButton.performClick();
        SignedInApp.await(() -> step(create) instanceof CreateGroup1Fragment);

        ((CreateGroup1Fragment) step(create)).binding.btnNext.performClick();
        // Next moves to the second step, whose member list loads asynchronously.
        SignedInApp.await(() -> step(create) instanceof CreateGroup2Fragment);
        CreateGroup2Fragment second = (CreateGroup2Fragment) step(create);
        SignedInApp.await(() -> second.adapter.getItemCount() > 0);
        // The member is chosen through the row's container view.
        row(second.binding.memberList, 0).findViewById(R.id.container).performClick();
        second.binding.groupNameInput.setText("Weekend raid");
        second.binding.publicRadio.performClick();
        // The title view serves as the submit control and is enabled only once the step's inputs
        // allow submission.
        SignedInApp.await(() -> second.binding.titleText.isEnabled());
        second.binding.titleText.performClick();

        // A successful creation finishes the screen.
        SignedInApp.await(() -> create.isFinishing());
        // The only team in the cloud is the one just created.
        Team team = LocalIm.cloudTeams().get(0);
        assertEquals("Weekend raid", team.getName());
        assertTrue(LocalIm.cloudIsMember(team.getId(), ChatsPageSignInTest.imAccount()));
        // The app's server API reports the team's game group and whether it belongs to the user.
        JsonObject info = app.callAsApp("GET", "/a/v1/im/team_info?team_id=" + team.getId()).getAsJsonObject("info");
        assertEquals("c1", info.get("group_id").getAsString());
        assertTrue(info.get("is_my_team").getAsBoolean());
        // The group column shows the team's game at once.
        SignedInApp.await(() -> im.adapter.getCurrentList().stream().anyMatch(g -> "c1".equals(g.groupId)));
        // The group column gains an entry for the chosen game's group.
        assertTrue(im.adapter.getCurrentList().stream().anyMatch(g -> "c1".equals(g.groupId)));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The team chat is opened with the new team's id as its account extra.
        assertEquals(team.getId(), chat.getStringExtra("account"));
    }
}
