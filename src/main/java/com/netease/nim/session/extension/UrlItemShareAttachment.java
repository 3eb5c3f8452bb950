/*
 * Carries a shared link in a custom attachment of type UrlItemShare by copying the fields of a
 * ShareContent to and from the inner data object. parseData fills the held ShareContent in place,
 * and packData writes the same eight keys back out, so the two stay symmetric.
 */
package com.netease.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

import share.ShareContent;

public class UrlItemShareAttachment extends CustomAttachment {

    private final String KEY_URL = "url";
    private final String KEY_TITLE = "title";
    private final String KEY_CONTENT = "content";
    private final String KEY_ICON = "icon";
    private final String KEY_IMAGE = "image";
    private final String KEY_POST_IMG_URL = "post_image";
    private final String KEY_COMMUNITY_NAME = "community_title";
    private final String KEY_IS_VIDEO = "is_video";

    private ShareContent shareUrlItem;

    public UrlItemShareAttachment() {
        super(CustomAttachmentType.UrlItemShare);
        // Gives parseData an object to write into; without it, parsing a received message would
        // fail on a null field.
        shareUrlItem = new ShareContent();
    }

    public UrlItemShareAttachment(ShareContent urlItem) {
        this();
        // Replaces the empty ShareContent built by the no-arg constructor, so a later parseData
        // call would overwrite the fields of the caller's object.
        this.shareUrlItem = urlItem;
    }

    public ShareContent getShareUrlItem() {
        return shareUrlItem;
    }

    @Override
    public void parseData(JSONObject data) {
        shareUrlItem.url = data.getString(KEY_URL);
        shareUrlItem.title = data.getString(KEY_TITLE);
        shareUrlItem.content = data.getString(KEY_CONTENT);
        shareUrlItem.icon = data.getString(KEY_ICON);
        shareUrlItem.isImage = data.getBoolean(KEY_IMAGE);
        shareUrlItem.postImage = data.getString(KEY_POST_IMG_URL);
        shareUrlItem.communityName = data.getString(KEY_COMMUNITY_NAME);
        shareUrlItem.isVideo = data.getBoolean(KEY_IS_VIDEO);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_URL, shareUrlItem.url);
        data.put(KEY_TITLE, shareUrlItem.title);
        data.put(KEY_CONTENT, shareUrlItem.content);
        data.put(KEY_ICON, shareUrlItem.icon);
        data.put(KEY_IMAGE, shareUrlItem.isImage);
        data.put(KEY_POST_IMG_URL, shareUrlItem.postImage);
        data.put(KEY_COMMUNITY_NAME, shareUrlItem.communityName);
        data.put(KEY_IS_VIDEO, shareUrlItem.isVideo);
        return data;
    }
}
