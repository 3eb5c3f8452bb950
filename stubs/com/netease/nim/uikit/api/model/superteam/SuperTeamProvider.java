// Stand-in for the IM UIKit's SuperTeamProvider. The IM SDK stand-in (LocalIm) keeps no super teams, so no member
// is ever found.
package com.netease.nim.uikit.api.model.superteam;

import com.netease.nimlib.sdk.superteam.SuperTeamMember;

public class SuperTeamProvider {
    public SuperTeamMember getTeamMember(String teamId, String account) {
        return null;
    }
}
