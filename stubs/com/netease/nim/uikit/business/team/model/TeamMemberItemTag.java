// Stand-in for the IM UIKit's TeamMemberItemTag (the maker's UIKit library is not fetched): the
// kind of a cell in a team's member grid.
package com.netease.nim.uikit.business.team.model;

public enum TeamMemberItemTag {
    NORMAL, ADD
}
