// Stand-in for the call kit's options (the call kit is the maker's SDK and cannot be had).
package com.netease.yunxin.nertc.ui;

import com.netease.yunxin.nertc.nertcvideocall.model.TokenService;

public class CallKitUIOptions {

    public final String rtcAppKey;
    public final String currentUserAccId;
    public final long timeOutMillisecond;
    public final boolean resumeBGInvitation;
    public final TokenService tokenService;

    private CallKitUIOptions(Builder b) {
        rtcAppKey = b.rtcAppKey;
        currentUserAccId = b.currentUserAccId;
        timeOutMillisecond = b.timeOutMillisecond;
        resumeBGInvitation = b.resumeBGInvitation;
        tokenService = b.tokenService;
    }

    public static class Builder {
        private String rtcAppKey;
        private String currentUserAccId;
        private long timeOutMillisecond = 30000L;
        private boolean resumeBGInvitation;
        private TokenService tokenService;

        public Builder rtcAppKey(String appKey) {
            rtcAppKey = appKey;
            return this;
        }

        public Builder currentUserAccId(String accId) {
            currentUserAccId = accId;
            return this;
        }

        public Builder timeOutMillisecond(long timeout) {
            timeOutMillisecond = timeout;
            return this;
        }

        public Builder resumeBGInvitation(boolean resume) {
            resumeBGInvitation = resume;
            return this;
        }

        public Builder rtcTokenService(TokenService service) {
            tokenService = service;
            return this;
        }

        public CallKitUIOptions build() {
            return new CallKitUIOptions(this);
        }
    }
}
