package com.netease.uu.model.response;

import serialization.JsonField;
import serialization.JsonKey;

public class ConfigResponse extends UUNetworkResponse {
    @JsonField
    @JsonKey("enable_android_push")
    public boolean enablePush = false;

    @JsonField
    @JsonKey("show_community_tab")
    public boolean showCommunityTab = true;

    @JsonField
    @JsonKey("http_proxy_base_port")
    public int httpProxyBasePort;

    @JsonField
    @JsonKey("show_im_tab")
    public boolean showIMTab = false;

    /**
     * Nothing is checked. Fields keep their declared initial values where they are not set: push
     * and the IM tab off, the community tab on.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
