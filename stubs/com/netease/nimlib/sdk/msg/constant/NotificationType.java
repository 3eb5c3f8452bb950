// Stand-in for the IM SDK's NotificationType: the kind of a team notification message.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    undefined, InviteMember, KickMember, LeaveTeam, UpdateTeam, DismissTeam, PassTeamApply, TransferOwner,
    AddTeamManager, RemoveTeamManager, AcceptInvite, MuteTeamMember, SUPER_TEAM_LEAVE, SUPER_TEAM_APPLY_PASS
}
