/*
 * Fetches the emoji package list from ApiConfig's URL with method code 0, Volley's GET, and no
 * other arguments.
 */
package com.netease.uu.network;

import androidx.annotation.Nullable;

import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.EmojiPackagesResponse;

public class EmojiPackagesRequest extends UUNetworkRequest<EmojiPackagesResponse> {
    public EmojiPackagesRequest(@Nullable UUNetworkListener<EmojiPackagesResponse> listener) {
        super(0, ApiConfig.Url.emojiPackages(), null, null, listener);
    }
}
