/*
 * Drives the route that opens a team's member screen: it creates a team whose owner is another
 * account, adds two members and opens the screen by team id through the router. The launched
 * intent is read from the application's shadow and built into the real activity. Member loading is
 * asynchronous, so the test waits for the adapter count. It then lays the RecyclerView out by hand
 * so view holders exist at fixed positions, checks names and the owner badge, and taps an avatar
 * to reach the member info screen.
 */
package com.netease.ps.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import java.util.Arrays;

import router.Router;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamMemberInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeamMembersFromRouteTest {
    /** Job 20: the route opens a team's member screen; its members show, the owner first with its badge, and a tap opens a member. */
    @Test
    public void routeShowsTheTeamsMembers() throws Exception {
        SignedInApp app = new SignedInApp("13800002002");
        Team team = LocalIm.cloudCreateTeam("owner7", "Raid", null);
        NIMClient.getService(TeamService.class).addMembers(team.getId(), Arrays.asList("mate1", "mate2"));
        // open() must report that it handled the route, or the test stops here.
        assertTrue(new Router(app.activity).route("advanced_team_member").putString("team_id", team.getId()).open());
        // The launch is read from the application's shadow, so it is found whichever context the
        // router used to start it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdvancedTeamMemberActivity.class.getName(), next.getComponent().getClassName());
        AdvancedTeamMemberActivity members = Robolectric.buildActivity(AdvancedTeamMemberActivity.class, next).setup().get();

        // Three items: the owner plus the two members added above.
        SignedInApp.await(() -> members.teamMemberAdapter.getItemCount() == 3);
        // Without an explicit measure and layout the list has no children, and
        // findViewHolderForAdapterPosition would return null.
        members.binding.memberList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        members.binding.memberList.layout(0, 0, 1080, 1920);
        View owner = members.binding.memberList.findViewHolderForAdapterPosition(0).itemView;
        // Position 0 must be the owner, not a member in the order they were added.
        assertEquals("owner7", ((TextView) owner.findViewById(R.id.textViewName)).getText().toString());
        assertEquals(View.VISIBLE, owner.findViewById(R.id.imageViewOwner).getVisibility());
        // The last-added member ends up at position 2, after the owner and mate1.
        assertEquals("mate2", ((TextView) members.binding.memberList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.textViewName)).getText().toString());

        // A tap on a member's avatar opens the member's info.
        members.binding.memberList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageViewHeader).performClick();
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdvancedTeamMemberInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen built from the tap's intent must show the tapped member's account, not
        // the owner's.
        assertEquals("mate2", Robolectric.buildActivity(AdvancedTeamMemberInfoActivity.class, info).setup().get().text.getText().toString());
    }
}
