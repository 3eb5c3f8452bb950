/*
 * Turns a stored attachment JSON string of the form {"type": n, "data": {...}} into a typed
 * attachment object, and builds that same outer envelope for sending. parse picks the attachment
 * class from the type number and hands the inner data object to it. packData wraps a type and an
 * optional data object in the envelope.
 */
package com.netease.nim.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Parses custom message attachments by their type.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";


    private static final String KEY_DATA = "data";
    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing or null type fails when it is unboxed to int; the exception is swallowed
            // below, and parse then returns null.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                     break;
                case CustomAttachmentType.TeamShare:
                    attachment = new TeamShareAttachment();
                     break;
                case CustomAttachmentType.UrlItemShare:
                    attachment = new UrlItemShareAttachment();
                     break;
                // Unknown type numbers, such as 5, still yield a DefaultCustomAttachment rather
                // than null.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            attachment.fromJson(data);
        } catch (Exception e) {
        }

        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
