// Stand-in for the IM SDK's VideoAttachment: a video message's remote url, local path and length in ms.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment implements MsgAttachment {
    private String url = "";
    private String path;
    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"url\":" + org.json.JSONObject.quote(url) + ",\"dur\":" + duration + "}";
    }
}
