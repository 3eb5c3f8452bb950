package com.netease.uu.model.response;

import util.DataChecks;

public class AuthResponse extends UUNetworkResponse {
    /**
     * isValid rejects the response unless this is non-empty.
     */
    public String sessionId;

    @Override
    public boolean isValid() {
        return DataChecks.isNotEmpty(sessionId);
    }
}
