// Stand-in for the IM SDK's ImageAttachment: an image message's remote url, local path and thumbnail path.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment implements MsgAttachment {
    private String url;
    private String path;
    private String thumbPath;
    private String displayName;

    /** The name shown for the image (its file name when sent from a file). */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"url\":" + org.json.JSONObject.quote(url == null ? "" : url) + "}";
    }
}
