// Stand-in for the IM UIKit's TeamHelper (the maker's UIKit library is not fetched): tells the user which invited
// accounts could not join because they are already in too many teams.
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.sj.R;

import java.util.List;

public class TeamHelper {
    public static void onMemberTeamNumOverrun(List<String> failedAccounts, Context context) {
        if (failedAccounts == null || failedAccounts.isEmpty()) {
            return;
        }
        ToastHelper.showToastLong(context, context.getString(R.string.member_team_num_overrun, TextUtils.join(", ", failedAccounts)));
    }

    /** A member's name in a team: the nick set in the team, else the account's name. */
    public static String getTeamMemberDisplayName(String tid, String account) {
        com.netease.nimlib.sdk.team.model.TeamMember member =
                com.netease.nim.uikit.api.NimUIKit.getTeamProvider().getTeamMember(tid, account);
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        }
        com.netease.nimlib.sdk.uinfo.model.UserInfo info =
                com.netease.nim.uikit.api.NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }
}
