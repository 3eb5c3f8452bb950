package com.netease.nim.uikit.business.team.event;

/**
 * Posted on the EventBus when the user's membership of a team (group) changed, e.g. after joining
 * it, so lists showing the team can refresh its state.
 */
public final class GroupStateChangedEvent {
    private final String teamId;

    public GroupStateChangedEvent(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }
}
