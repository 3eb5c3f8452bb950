/*
 * Groups the arguments of a call request: channel type, account ID and request ID are required and
 * final, and every other field is optional and stays null unless set. Instances come only from
 * CallExParamBuilder, whose build copies each builder field into a new object through the private
 * constructor. The class has no setters, so a built object keeps its values. Optional numbers and
 * flags use wrapper types, so an unset value reads back as null and not as 0 or false.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public class CallExParam {
    /**
     * The builder takes these three in its constructor, so a call request cannot be built without
     * them.
     */
    private final ChannelType channelType;
    private final String accountId;
    private final String requestId;
    private Long selfUid;
    private String channelExt;
    private String channelName;
    private SignallingPushConfig pushConfig;
    private String customInfo;
    private String nertcChannelName;
    private Long nertcTokenTtl;
    /**
     * Held as one string and passed through unchanged from the builder.
     */
    private String nertcJoinRoomQueryParamMap;
    private Boolean offlineEnable;

    /**
     * Private, so an instance can be made only through CallExParamBuilder.build.
     */
    private CallExParam(ChannelType channelType, String accountId, String requestId) {
        this.channelType = channelType;
        this.accountId = accountId;
        this.requestId = requestId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getChannelExt() {
        return channelExt;
    }

    public String getChannelName() {
        return channelName;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public String getNertcChannelName() {
        return nertcChannelName;
    }

    public String getNertcJoinRoomQueryParamMap() {
        return nertcJoinRoomQueryParamMap;
    }

    /**
     * Null when withNertcTokenTtl was not called; unboxing it straight into a long would throw.
     */
    public Long getNertcTokenTtl() {
        return nertcTokenTtl;
    }

    /**
     * Null, not false, when withOfflineEnable was not called; check for null before unboxing.
     */
    public Boolean getOfflineEnable() {
        return offlineEnable;
    }

    public SignallingPushConfig getPushConfig() {
        return pushConfig;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Null when withSelfUid was not called.
     */
    public Long getSelfUid() {
        return selfUid;
    }

    /**
     * Collects the required values in its constructor and the optional ones through with-methods,
     * each returning this so calls chain, for example new CallExParamBuilder(type, acc,
     * reqId).withChannelName("room").build().
     */
    public static final class CallExParamBuilder {
        private final ChannelType channelType;
        private final String accountId;
        private final String requestId;
        private Long selfUid;
        private String channelExt;
        private String channelName;
        private SignallingPushConfig pushConfig;
        private String customInfo;
        private String nertcChannelName;
        private Long nertcTokenTtl;
        private String nertcJoinRoomQueryParamMap;
        private Boolean offlineEnable;

        public CallExParamBuilder(ChannelType channelType, String accountId, String requestId) {
            this.channelType = channelType;
            this.accountId = accountId;
            this.requestId = requestId;
        }

        /**
         * Copies all nine optional fields; a field added to both classes must also be copied here,
         * or it stays null in every built object. Each call makes a new object, but object
         * references such as pushConfig are shared with the builder, not copied.
         */
        public CallExParam build() {
            CallExParam callExParam = new CallExParam(this.channelType, this.accountId, this.requestId);
            callExParam.nertcChannelName = this.nertcChannelName;
            callExParam.channelExt = this.channelExt;
            callExParam.pushConfig = this.pushConfig;
            callExParam.channelName = this.channelName;
            callExParam.customInfo = this.customInfo;
            callExParam.nertcJoinRoomQueryParamMap = this.nertcJoinRoomQueryParamMap;
            callExParam.selfUid = this.selfUid;
            callExParam.offlineEnable = this.offlineEnable;
            callExParam.nertcTokenTtl = this.nertcTokenTtl;
            return callExParam;
        }

        /**
         * Like every with-method here, a second call keeps only the last value, and passing null
         * clears a value set earlier.
         */
        public CallExParamBuilder withChannelExt(String channelExt) {
            this.channelExt = channelExt;
            return this;
        }

        public CallExParamBuilder withChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public CallExParamBuilder withCustomInfo(String customInfo) {
            this.customInfo = customInfo;
            return this;
        }

        public CallExParamBuilder withNertcChannelName(String nertcChannelName) {
            this.nertcChannelName = nertcChannelName;
            return this;
        }

        public CallExParamBuilder withNertcJoinRoomQueryParamMap(String nertcJoinRoomQueryParamMap) {
            this.nertcJoinRoomQueryParamMap = nertcJoinRoomQueryParamMap;
            return this;
        }

        public CallExParamBuilder withNertcTokenTtl(Long nertcTokenTtl) {
            this.nertcTokenTtl = nertcTokenTtl;
            return this;
        }

        public CallExParamBuilder withOfflineEnable(Boolean offlineEnable) {
            this.offlineEnable = offlineEnable;
            return this;
        }

        public CallExParamBuilder withPushConfig(SignallingPushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }

        public CallExParamBuilder withSelfUid(Long selfUid) {
            this.selfUid = selfUid;
            return this;
        }
    }
}
