package com.netease.nim.uikit.business.team.event;

/**
 * Posted on the EventBus when a team (group) was dismissed: its id, and whether the user was one
 * of its members, so lists drop the team or only redraw its row.
 */
public final class TeamDismissEvent {
    private final String teamId;
    private final boolean myTeam;

    public TeamDismissEvent(String teamId, boolean myTeam) {
        this.teamId = teamId;
        this.myTeam = myTeam;
    }

    public String getTeamId() {
        return teamId;
    }

    public boolean isMyTeam() {
        return myTeam;
    }
}
