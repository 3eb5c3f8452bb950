// Stand-in for the IM SDK's SuperTeamMember: a member of a super team (a large group), with the same role data as a
// TeamMember.
package com.netease.nimlib.sdk.superteam;

import com.netease.nimlib.sdk.team.model.TeamMember;

public interface SuperTeamMember extends TeamMember {
}
