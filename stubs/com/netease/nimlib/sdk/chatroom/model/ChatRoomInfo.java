// Stand-in for the IM SDK's ChatRoomInfo (the maker's SDK is not fetched): a chat room's name,
// creator, announcement and how many are in it.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomInfo implements Serializable {
    private String roomId;
    private String name;
    private String announcement;
    private String creator;
    private int onlineUserCount;

    public String getRoomId() { return roomId; }

    public void setRoomId(String roomId) { this.roomId = roomId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getAnnouncement() { return announcement; }

    public void setAnnouncement(String announcement) { this.announcement = announcement; }

    public String getCreator() { return creator; }

    public void setCreator(String creator) { this.creator = creator; }

    public int getOnlineUserCount() { return onlineUserCount; }

    public void setOnlineUserCount(int onlineUserCount) { this.onlineUserCount = onlineUserCount; }
}
