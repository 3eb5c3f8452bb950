// Stand-in for the IM UIKit's NimUIKitImpl, the implementation behind NimUIKit: answers from the NimUIKit stand-in.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.superteam.SuperTeamProvider;
import com.netease.nim.uikit.api.model.team.TeamProvider;

public final class NimUIKitImpl {
    private static final SuperTeamProvider superTeamProvider = new SuperTeamProvider();

    public static String getAccount() {
        return NimUIKit.getAccount();
    }

    public static UIKitOptions getOptions() {
        return NimUIKit.getOptions();
    }

    public static TeamProvider getTeamProvider() {
        return NimUIKit.getTeamProvider();
    }

    /** The type a team's chat goes by: the IM SDK stand-in's teams carry it as their type. */
    public static com.netease.nimlib.sdk.team.constant.TeamTypeEnum getTeamExtensionType(com.netease.nimlib.sdk.team.model.Team team) {
        return team.getType();
    }

    public static SuperTeamProvider getSuperTeamProvider() {
        return superTeamProvider;
    }
}
