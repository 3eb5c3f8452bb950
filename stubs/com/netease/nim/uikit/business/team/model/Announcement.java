// Stand-in for the IM UIKit's Announcement (the maker's UIKit library is not fetched): one team announcement.
package com.netease.nim.uikit.business.team.model;

public class Announcement {
    private String content;

    public String getFullContent() {
        return content;
    }
}
