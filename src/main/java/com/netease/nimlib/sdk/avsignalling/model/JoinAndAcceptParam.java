/*
 * Groups the arguments of a join-and-accept request: channel ID, account ID and request ID are
 * required and final, and the other six fields are optional and stay null unless set. Instances
 * come only from JoinAndAcceptParamBuilder, which copies its fields into a new object through the
 * private constructor. The class has no setters, so a built object keeps its values. Optional
 * numbers and flags use wrapper types, so an unset value reads back as null.
 */
package com.netease.nimlib.sdk.avsignalling.model;

/**
 * 加入并接受邀请的参数
 */
public class JoinAndAcceptParam {
    /**
     * The builder takes these three in its constructor, so the request cannot be built without
     * them.
     */
    private final String channelId;
    private final String accountId;
    private final String requestId;
    private String customInfo;
    private String nertcChannelName;
    private Long nertcTokenTtl;
    /**
     * Held as one string and passed through unchanged from the builder.
     */
    private String nertcJoinRoomQueryParamMap;
    private Long selfUid;
    private Boolean offlineEnable;

    /**
     * Private, so an instance can be made only through JoinAndAcceptParamBuilder.build.
     */
    private JoinAndAcceptParam(String channelId, String accountId, String requestId) {
        this.channelId = channelId;
        this.accountId = accountId;
        this.requestId = requestId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getChannelId() {
        return channelId;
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
     * Collects the three required values in its constructor and the optional ones through chained
     * with-methods that each return this.
     */
    public static final class JoinAndAcceptParamBuilder {
        private final String channelId;
        private final String accountId;
        private final String requestId;
        private String customInfo;
        private String nertcChannelName;
        private Long nertcTokenTtl;
        private String nertcJoinRoomQueryParamMap;
        private Long selfUid;
        private Boolean offlineEnable;

        public JoinAndAcceptParamBuilder(String channelId, String accountId, String requestId) {
            this.channelId = channelId;
            this.accountId = accountId;
            this.requestId = requestId;
        }

        /**
         * Copies all six optional fields; a field added to both classes must also be copied here,
         * or it stays null. Each call makes a new object.
         */
        public JoinAndAcceptParam build() {
            JoinAndAcceptParam joinAndAcceptParam = new JoinAndAcceptParam(this.channelId, this.accountId, this.requestId);
            joinAndAcceptParam.nertcTokenTtl = this.nertcTokenTtl;
            joinAndAcceptParam.nertcJoinRoomQueryParamMap = this.nertcJoinRoomQueryParamMap;
            joinAndAcceptParam.selfUid = this.selfUid;
            joinAndAcceptParam.nertcChannelName = this.nertcChannelName;
            joinAndAcceptParam.customInfo = this.customInfo;
            joinAndAcceptParam.offlineEnable = this.offlineEnable;
            return joinAndAcceptParam;
        }

        /**
         * Like every with-method here, a second call keeps only the last value, and null clears a
         * value set earlier.
         */
        public JoinAndAcceptParamBuilder withCustomInfo(String customInfo) {
            this.customInfo = customInfo;
            return this;
        }

        public JoinAndAcceptParamBuilder withNertcChannelName(String nertcChannelName) {
            this.nertcChannelName = nertcChannelName;
            return this;
        }

        public JoinAndAcceptParamBuilder withNertcJoinRoomQueryParamMap(String nertcJoinRoomQueryParamMap) {
            this.nertcJoinRoomQueryParamMap = nertcJoinRoomQueryParamMap;
            return this;
        }

        public JoinAndAcceptParamBuilder withNertcTokenTtl(Long nertcTokenTtl) {
            this.nertcTokenTtl = nertcTokenTtl;
            return this;
        }

        public JoinAndAcceptParamBuilder withOfflineEnable(Boolean offlineEnable) {
            this.offlineEnable = offlineEnable;
            return this;
        }

        public JoinAndAcceptParamBuilder withSelfUid(Long selfUid) {
            this.selfUid = selfUid;
            return this;
        }
    }
}
