package com.netease.ps.im.network.api;

import app.host.HostRouter;
import app.host.HostUrls;

/**
 * The chat service's API addresses, on the same hosts and paths as the app's other IM requests
 * (app.im.api): the core host for accounts, tokens, groups and teams, the community host for the
 * team search.
 */
public final class Url {
    private Url() {
    }

    private static String core(String path) {
        return HostUrls.getCoreBaseUrl() + HostUrls.router.V1 + path;
    }

    public static String imAccount() {
        return core("/im/account");
    }

    public static String imRtcToken() {
        return core("/im/rtc_token");
    }

    public static String imTeamIcons() {
        return core("/im/team_icons");
    }

    public static String imGroupsInfo() {
        return core("/im/groups");
    }

    public static String imGroupCombinations() {
        return core("/im/group_combinations");
    }

    public static String imRecommendTeams() {
        return core("/im/recommend_teams");
    }

    public static String imSearchGroups() {
        return core("/im/search_groups");
    }

    public static String imSearchTeams() {
        return HostUrls.getHost(HostRouter.ServiceType.COMMUNITY) + HostUrls.router.V1 + "/search/im_teams";
    }
}
