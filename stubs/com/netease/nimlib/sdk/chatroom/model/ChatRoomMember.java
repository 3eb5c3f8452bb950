// Stand-in for the IM SDK's ChatRoomMember (the maker's SDK is not fetched): one account in a
// chat room, with the nick and avatar it shows there and its role.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.io.Serializable;

public class ChatRoomMember implements Serializable {
    private String roomId;
    private String account;
    private String nick;
    private String avatar;
    private MemberType memberType = MemberType.NORMAL;

    public String getRoomId() { return roomId; }

    public void setRoomId(String roomId) { this.roomId = roomId; }

    public String getAccount() { return account; }

    public void setAccount(String account) { this.account = account; }

    public String getNick() { return nick; }

    public void setNick(String nick) { this.nick = nick; }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public MemberType getMemberType() { return memberType; }

    public void setMemberType(MemberType memberType) { this.memberType = memberType; }
}
