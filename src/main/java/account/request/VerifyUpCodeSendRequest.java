/*
 * Posts with method code 1 (Volley's POST value) to base + /a/v1/code/up/verify with no body, and
 * parses a VerifyUpCodeSendResponse for the optional handler.
 */
package account.request;

import androidx.annotation.Nullable;

import com.netease.uu.model.response.VerifyUpCodeSendResponse;

import app.api.ApiRequest2;
import app.host.DebugHostRouter;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

public final class VerifyUpCodeSendRequest extends ApiRequest2<VerifyUpCodeSendResponse> {
    public VerifyUpCodeSendRequest(@Nullable final NetworkResponseHandler<VerifyUpCodeSendResponse> handler) {
        super(1,
                buildUrl("/code/up/verify"),
                null,
                null,
                handler);
    }

    /**
     * Appends "/a/v1" and then the path to the core base URL.
     */
    private static String buildUrl(final String path) {
        final StringBuilder url = new StringBuilder();
        url.append(HostUrls.getCoreBaseUrl());

        final DebugHostRouter tempRouter = HostUrls.router;
        final String apiVersion = "/a/v1";
        url.append(apiVersion);

        url.append(path);
        return url.toString();
    }
}
