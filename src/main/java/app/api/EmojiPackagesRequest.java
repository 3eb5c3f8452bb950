/*
 * Fetches the emoji package list with method code 0, no parameters and no body, from
 * /a/v1/emoticons/list on the core host.
 */
package app.api;

import androidx.annotation.Nullable;

import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.model.response.EmojiPackagesResponse;

import network.RequestParam;

public final class EmojiPackagesRequest extends ApiRequest2<EmojiPackagesResponse> {
    public EmojiPackagesRequest(@Nullable NetworkResponseHandler<EmojiPackagesResponse> networkResponseHandler) {
        super(0, HostUrls.getCoreBaseUrl() + "/a/v1/emoticons/list", (RequestParam[]) null, (String) null, networkResponseHandler);
    }
}
