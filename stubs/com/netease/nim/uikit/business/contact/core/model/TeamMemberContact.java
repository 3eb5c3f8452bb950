// Stand-in for the IM UIKit's TeamMemberContact (the maker's UIKit is not fetched): a member of a
// team shown in a contact list, by its nick in the team or else its account.
package com.netease.nim.uikit.business.contact.core.model;

import android.text.TextUtils;

import com.netease.nimlib.sdk.team.model.TeamMember;

public class TeamMemberContact implements IContact {
    private final TeamMember teamMember;

    public TeamMemberContact(TeamMember teamMember) {
        this.teamMember = teamMember;
    }

    public TeamMember getTeamMember() {
        return teamMember;
    }

    @Override
    public String getContactId() {
        return teamMember.getAccount();
    }

    @Override
    public int getContactType() {
        return TYPE_TEAM_MEMBER;
    }

    @Override
    public String getDisplayName() {
        String nick = teamMember.getTeamNick();
        return TextUtils.isEmpty(nick) ? teamMember.getAccount() : nick;
    }
}
