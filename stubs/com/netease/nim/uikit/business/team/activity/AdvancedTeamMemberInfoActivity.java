// Stand-in for the IM UIKit's team member info screen (the maker's UI library is not fetched): a plain
// screen that shows the member's account and team nickname.
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class AdvancedTeamMemberInfoActivity extends AppCompatActivity {
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_TID = "EXTRA_TID";

    public TextView text;

    public static void startActivityForResult(Activity activity, ActivityResultLauncher<Intent> launcher, String account, String tid) {
        Intent intent = new Intent(activity, AdvancedTeamMemberInfoActivity.class);
        intent.putExtra(EXTRA_ID, account);
        intent.putExtra(EXTRA_TID, tid);
        launcher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ID);
        TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(getIntent().getStringExtra(EXTRA_TID), account);
        text = new TextView(this);
        String nick = member == null ? null : member.getTeamNick();
        // Shows only the team nickname over the account, or the account alone, with no edits,
        // unlike the UIKit's member screen, which also offers role and nickname changes.
        text.setText(nick == null || nick.isEmpty() ? account : nick + "\n" + account);
        setContentView(text);
    }
}
