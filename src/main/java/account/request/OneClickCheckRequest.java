/*
 * Checks one-click login with method code 0 (Volley's GET value) to base +
 * /a/v1/account/login/oneclick/check, sending no body and parsing a QuickLoginCheckResponse.
 */
package account.request;

import androidx.annotation.Nullable;

import com.netease.uu.model.response.QuickLoginCheckResponse;

import app.api.ApiRequest2;
import app.host.DebugHostRouter;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

public final class OneClickCheckRequest extends ApiRequest2<QuickLoginCheckResponse> {
    public OneClickCheckRequest(@Nullable final NetworkResponseHandler handler) {
        super(0,
                buildUrl("/account/login/oneclick/check"),
                null,
                null,
                handler);
    }

    /**
     * Builds the base URL + "/a/v1" + path.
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
