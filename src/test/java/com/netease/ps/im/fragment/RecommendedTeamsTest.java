package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.im.activity.AllRecommendTeamsActivity;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendedTeamsTest {
    /** A game of the group column recommends its open teams beside the chats, and "more" lists them all. */
    @Test
    public void gameGroupRecommendsItsOpenTeams() throws Exception {
        SignedInApp app = new SignedInApp("13800002105");
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);
        IMFragment im = (IMFragment) chats.getParentFragment();
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "My raid");
        fields.put(TeamFieldEnum.Extension, "{\"group_id\":\"c1\"}");
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", new ArrayList<>());
        Team open = LocalIm.cloudCreateTeam("owner21r", "Open raid", "{\"group_id\":\"c1\"}");
        LocalIm.cloudUpdateTeam(open.getId(), "owner21r", TeamFieldEnum.ICON, app.server.baseUrl() + "/static/team/2.png");

        SignedInApp.await(() -> im.adapter.getCurrentList().stream().anyMatch(g -> "c1".equals(g.groupId)));
        RecyclerView column = im.binding.recyclerView;
        column.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        column.layout(0, 0, 1080, 1920);
        int c1 = 0;
        while (!"c1".equals(im.adapter.getCurrentList().get(c1).groupId)) c1++;
        column.findViewHolderForAdapterPosition(c1).itemView.findViewById(R.id.container).performClick();

        RecommendTeamsFragment recommended = (RecommendTeamsFragment) chats.getChildFragmentManager().findFragmentById(R.id.recommend_groups);
        SignedInApp.await(() -> recommended.adapter.getItemCount() == 1);
        assertEquals("Open raid", recommended.adapter.getCurrentList().get(0).name);
        recommended.binding.moreText.performClick();
        Intent all = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllRecommendTeamsActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("c1", all.getStringExtra("gid"));
    }
}
