// Stand-in for the IM SDK's MessageBuilder: builds local messages from the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        LocalIm.Message m = new LocalIm.Message(sessionId, sessionType, MsgTypeEnum.text);
        m.setContent(text);
        return m;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        LocalIm.Message m = new LocalIm.Message(sessionId, sessionType, MsgTypeEnum.custom);
        m.setAttachment(attachment);
        return m;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new LocalIm.Message(sessionId, sessionType, MsgTypeEnum.tip);
    }

    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        LocalIm.Message m = new LocalIm.Message(sessionId, sessionType, MsgTypeEnum.undef);
        m.time = time;
        return m;
    }

    /** An image message of a local file; the file is its own thumbnail until it is uploaded. */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        LocalIm.Message m = new LocalIm.Message(sessionId, sessionType, MsgTypeEnum.image);
        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getPath());
        attachment.setThumbPath(file.getPath());
        m.setAttachment(attachment);
        return m;
    }

    /** As above, with the name the image is shown under. */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        IMMessage m = createImageMessage(sessionId, sessionType, file);
        ((ImageAttachment) m.getAttachment()).setDisplayName(displayName);
        return m;
    }
}
