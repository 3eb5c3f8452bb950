// Stand-in for the IM SDK's CreateTeamResult.
package com.netease.nimlib.sdk.team.model;

import java.util.ArrayList;
import java.util.List;

public class CreateTeamResult {
    private final Team team;
    /**
     * Never filled here, unlike the SDK, which lists the accounts whose invitation failed.
     */
    private final ArrayList<String> failedInviteAccounts = new ArrayList<>();

    public CreateTeamResult(Team team) { this.team = team; }

    public Team getTeam() { return team; }

    public ArrayList<String> getFailedInviteAccounts() { return failedInviteAccounts; }
}
