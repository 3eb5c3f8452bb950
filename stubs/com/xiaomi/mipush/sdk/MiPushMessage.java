// Stand-in for the Xiaomi push SDK's message (the SDK is not served).
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {
    private String content;
    private String title;
    private String description;
    private final Map<String, String> extra = new HashMap<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The message's extras; "intent_uri" is the page a tap opens (Intent.toUri(URI_INTENT_SCHEME)). */
    public Map<String, String> getExtra() {
        return extra;
    }
}
