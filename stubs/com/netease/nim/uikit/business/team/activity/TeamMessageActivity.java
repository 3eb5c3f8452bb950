// Stand-in for the IM UIKit's team chat screen (the maker's UIKit library is not fetched): the
// one-to-one screen stand-in hosting the team's TeamMessageFragment, to which it hands the team.
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TeamMessageActivity extends P2PMessageActivity {

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, teamId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The team this chat sends to. */
    public String getTeamId() {
        return getIntent().getStringExtra(EXTRA_ACCOUNT);
    }

    @Override
    protected SessionTypeEnum sessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected MessageFragment newFragment() {
        return new TeamMessageFragment();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment's view is there now: it takes the team once it is found.
        NimUIKit.getTeamProvider().fetchTeamById(getTeamId(), (success, team, code) -> {
            if (success && team != null) ((TeamMessageFragment) fragment).setTeam(team);
        });
    }

    /** Sends a message built elsewhere (e.g. a shared game card image) into this team chat. */
    public void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }
}
