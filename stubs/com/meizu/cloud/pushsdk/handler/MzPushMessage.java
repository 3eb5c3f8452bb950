// Stand-in for the Meizu push SDK's message (the SDK is not served).
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private String title;
    private String content;
    private String selfDefineContentString;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** The sender's own payload (JSON) the message carries. */
    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }
}
