/*
 * App configuration response in which every field is optional; isValid returns true, so any parsed
 * instance is accepted.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigResponse extends UUNetworkResponse {
    /**
     * Initializers hold the values kept when the server omits a key, provided the object is built
     * through its no-arg constructor: push off, community tab shown and IM tab off, while
     * httpProxyBasePort stays 0.
     */
    @Expose
    @SerializedName("enable_android_push")
    public boolean enablePush = false;

    @Expose
    @SerializedName("show_community_tab")
    public boolean showCommunityTab = true;

    @Expose
    @SerializedName("http_proxy_base_port")
    public int httpProxyBasePort;

    @Expose
    @SerializedName("show_im_tab")
    public boolean showIMTab = false;

    /** Host that third-party game downloads fall back to when their own default host is empty. */
    @Expose
    @SerializedName("third_part_download_host")
    public String thirdPartDownloadHost;

    @Override
    public boolean isValid() {
        return true;
    }
}
