/*
 * Fetches configuration from ApiConfig's config URL with method code 0, Volley's GET, and no other
 * arguments.
 */
package com.netease.uu.network;

import androidx.annotation.Nullable;

import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.ConfigResponse;

public class ConfigRequest extends UUNetworkRequest<ConfigResponse> {
    public ConfigRequest(@Nullable UUNetworkListener<ConfigResponse> listener) {
        super(0, ApiConfig.Url.getConfig(), null, null, listener);
    }
}
