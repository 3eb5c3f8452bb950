/*
 * Sends the user's attitude toward a wiki entry, with the like flag and the id placed in the URL
 * by ApiConfig; method code 1 is Volley's POST.
 */
package com.netease.uu.network;

import androidx.annotation.Nullable;

import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.SimpleResponse;

public class BaikeAttitudeRequest extends UUNetworkRequest<SimpleResponse> {
    public BaikeAttitudeRequest(boolean like, String wikiId,
                                @Nullable UUNetworkListener<SimpleResponse> listener) {
        super(1, ApiConfig.Url.baikeAttitude(like, wikiId), null, null, listener);
    }
}
