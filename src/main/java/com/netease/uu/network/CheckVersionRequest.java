/*
 * Fetches version information from ApiConfig's version URL with method code 0, Volley's GET, and
 * no other arguments.
 */
package com.netease.uu.network;

import androidx.annotation.Nullable;

import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.VersionResponse;

public class CheckVersionRequest extends UUNetworkRequest<VersionResponse> {
    public CheckVersionRequest(@Nullable UUNetworkListener<VersionResponse> listener) {
        super(0, ApiConfig.Url.getVersionInfo(), null, null, listener);
    }
}
