package com.netease.uu.model.response;

import util.DataChecks;

public class QuickLoginCheckResponse extends UUNetworkResponse {
    @Override
    public boolean isValid() {
        // Any non-empty status counts as valid, not only "ok".
        return DataChecks.isNotEmpty(status);
    }
}
