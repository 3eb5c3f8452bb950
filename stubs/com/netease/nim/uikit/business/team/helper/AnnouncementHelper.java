// Stand-in for the IM UIKit's AnnouncementHelper (the maker's UIKit library is not fetched): a team's
// announcement field holds its announcements as a JSON array, oldest first; other text holds none.
package com.netease.nim.uikit.business.team.helper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.netease.nim.uikit.business.team.model.Announcement;

public class AnnouncementHelper {
    public static Announcement getLastAnnouncement(String teamId, String announcement) {
        try {
            Announcement[] list = new Gson().fromJson(announcement, Announcement[].class);
            return list == null || list.length == 0 ? null : list[list.length - 1];
        } catch (JsonParseException e) {
            return null;
        }
    }
}
