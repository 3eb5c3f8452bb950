// Stand-in for the IM SDK's SuperTeam model (a super team, a large group) that SuperTeamServiceObserver's
// observers take; the app uses no super teams and reads none of its fields.
package com.netease.nimlib.sdk.superteam;

public interface SuperTeam {
}
