package com.netease.nim.uikit.business.team.event;

/**
 * Posted on the EventBus when a web page changed the user's teams, so the team message list
 * reloads; success tells whether the page's change went through.
 */
public final class RefreshTeamMessageEvent {
    public final boolean success;

    public RefreshTeamMessageEvent(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }
}
