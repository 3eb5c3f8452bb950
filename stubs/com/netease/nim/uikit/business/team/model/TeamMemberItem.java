// Stand-in for the IM UIKit's TeamMemberItem (the maker's UIKit library is not fetched): one cell
// of a team's member list: the team, the member's account and the role text shown with it.
package com.netease.nim.uikit.business.team.model;

import java.util.Objects;

public class TeamMemberItem {
    private final TeamMemberItemTag tag;
    private final String tid;
    private final String account;
    private final String desc;

    public TeamMemberItem(TeamMemberItemTag tag, String tid, String account, String desc) {
        this.tag = tag;
        this.tid = tid;
        this.account = account;
        this.desc = desc;
    }

    public TeamMemberItemTag getTag() { return tag; }

    public String getTid() { return tid; }

    public String getAccount() { return account; }

    public String getDesc() { return desc; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TeamMemberItem)) return false;
        TeamMemberItem other = (TeamMemberItem) o;
        return tag == other.tag && Objects.equals(tid, other.tid)
                && Objects.equals(account, other.account) && Objects.equals(desc, other.desc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, tid, account, desc);
    }
}
