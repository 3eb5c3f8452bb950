package com.netease.uu.model.response;

import json.JsonField;
import json.JsonKey;

import static util.DataChecks.allNotEmpty;

public class UpCodeResponse extends UUNetworkResponse {

    @JsonField @JsonKey("code")
    public String code;

    @JsonField @JsonKey("country_code")
    public String countryCode;

    @JsonField @JsonKey("to")
    public String to;

    @Override
    public boolean isValid() {
        return allNotEmpty(code, to, countryCode);
    }
}
