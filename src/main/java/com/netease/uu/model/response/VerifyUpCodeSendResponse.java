package com.netease.uu.model.response;

import json.JsonField;
import json.JsonKey;

import static util.DataChecks.isNotEmpty;

public class VerifyUpCodeSendResponse extends UUNetworkResponse {

    @JsonField @JsonKey("code")
    public String code;

    @JsonField @JsonKey("mobile")
    public String mobile;

    @Override
    public boolean isValid() {
        return isNotEmpty(code) && isNotEmpty(mobile);
    }
}
