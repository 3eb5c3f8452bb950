// Stand-in for the IM SDK's ChatRoomMessageBuilder (the maker's SDK is not fetched): builds
// messages of the signed-in account for a room.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        LocalIm.RoomMessage m = new LocalIm.RoomMessage(roomId, MsgTypeEnum.text);
        m.setContent(text);
        return m;
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        LocalIm.RoomMessage m = new LocalIm.RoomMessage(roomId, MsgTypeEnum.custom);
        m.setAttachment(attachment);
        return m;
    }

    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        LocalIm.RoomMessage m = new LocalIm.RoomMessage(roomId, MsgTypeEnum.image);
        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getPath());
        attachment.setThumbPath(file.getPath());
        m.setAttachment(attachment);
        m.setContent(displayName);
        return m;
    }
}
