// Stand-in for the Vivo push SDK's notification message (the SDK is not served).
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{title=" + title + ", content=" + content + "}";
    }
}
