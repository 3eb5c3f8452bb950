/*
 * Holds push settings for a signalling message: whether to push, a title, content, payload text
 * and whether to show a badge, which defaults to true. The constructors cover push, title, content
 * and an optional payload map; only the builder can also set the badge, and it takes the payload
 * as ready-made text. needPush is final and required on every path.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

/**
 * 信令的推送配置
 */
public class SignallingPushConfig implements Serializable {
    /**
     * 是否需要推送
     */
    private final boolean needPush;
    /**
     * 推送的自定义内容
     */
    private String pushContent;
    /**
     * 推送title
     */
    private String pushTitle;
    /**
     * 推送的自定义数据
     */
    private String pushPayload;
    /**
     * 是否需要角标
     */
    private boolean needBadge = true;

    /**
     * Leaves pushPayload null and needBadge at its default of true.
     */
    public SignallingPushConfig(boolean needPush, String pushTitle, String pushContent) {
        this.needPush = needPush;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
    }

    /**
     * Delegates first so that needPush, title and content are set before the payload.
     */
    public SignallingPushConfig(boolean needPush, String pushTitle, String pushContent,Map<String, Object> payload){
        this(needPush,pushTitle,pushContent);
        // The map is stored as its JSON text. The builder instead takes a ready-made string and
        // stores it unchanged.
        pushPayload = payload == null ? null : new JSONObject(payload).toString();
    }

    /**
     * 获取推送内容
     * @return 推送内容
     */
    public String getPushContent() {
        return pushContent;
    }

    /**
     * 获取推送的payload
     * @return 推送payload
     */
    public String getPushPayload() {
        return pushPayload;
    }

    /**
     * 获取推送的title
     * @return  推送的title
     */
    public String getPushTitle() {
        return pushTitle;
    }

    /**
     * 是否需要角标
     * @return 是否需要角标，默认true
     */
    public boolean needBadge() {
        return needBadge;
    }

    /**
     * 是否允许推送
     * @return 是否需要推送
     */
    public boolean needPush() {
        return needPush;
    }

    public static final class SignallingPushConfigBuilder {
        private final boolean needPush;
        private String pushContent;
        private String pushTitle;
        private String pushPayload;
        /**
         * Starts true, matching the class default, so build leaves the badge on unless
         * withNeedBadge(false) is called.
         */
        private boolean needBadge = true;


        public SignallingPushConfigBuilder(boolean needPush) {
            this.needPush = needPush;
        }

        /**
         * Builds through the three-argument constructor and then sets pushPayload and needBadge
         * directly, which works because the builder is nested in the class.
         */
        public SignallingPushConfig build() {
            SignallingPushConfig pushConfig = new SignallingPushConfig(this.needPush, this.pushTitle, this.pushContent);
            pushConfig.pushPayload = this.pushPayload;
            pushConfig.needBadge = this.needBadge;
            return pushConfig;
        }

        public SignallingPushConfigBuilder withNeedBadge(boolean needBadge) {
            this.needBadge = needBadge;
            return this;
        }

        public SignallingPushConfigBuilder withPushContent(String pushContent) {
            this.pushContent = pushContent;
            return this;
        }

        /**
         * Stored as given with no JSON check, unlike the map constructor, which makes the text
         * itself.
         */
        public SignallingPushConfigBuilder withPushPayload(String pushPayload) {
            this.pushPayload = pushPayload;
            return this;
        }

        public SignallingPushConfigBuilder withPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
            return this;
        }
    }
}
