// Stand-in for the IM UIKit's TeamDataCache: reads teams from the IM SDK stand-in.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    /**
     * Asks the team service on every call; the UIKit's TeamDataCache answers from teams it keeps
     * in memory.
     */
    public List<Team> getAllTeams() {
        return NIMClient.getService(TeamService.class).queryTeamListBlock();
    }

    public List<Team> getAllAdvancedTeams() {
        List<Team> out = new ArrayList<>();
        for (Team t : getAllTeams()) {
            if (t.getType() == TeamTypeEnum.Advanced) {
                out.add(t);
            }
        }
        return out;
    }

    public boolean isMyTeam(String teamId) {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        return team != null && team.isMyTeam();
    }

    public TeamMember getTeamMember(String teamId, String account) {
        return NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
    }
}
