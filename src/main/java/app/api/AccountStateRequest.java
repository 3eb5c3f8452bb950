/*
 * Issues the account-state request: method code 0, no query parameters, no body, against the core
 * host at /a/v1/account/state.
 */
package app.api;

import androidx.annotation.Nullable;

import app.host.DebugHostRouter;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.model.response.AccountStateResponse;

import network.RequestParam;

public final class AccountStateRequest extends ApiRequest2<AccountStateResponse> {
    public AccountStateRequest(@Nullable NetworkResponseHandler<AccountStateResponse> networkResponseHandler) {
        super(0, buildUrl(), (RequestParam[]) null, (String) null, networkResponseHandler);
    }

    private static String buildUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(HostUrls.getCoreBaseUrl());
        DebugHostRouter debugHostRouter = HostUrls.router;
        builder.append("/a/v1");
        builder.append("/account/state");
        return builder.toString();
    }
}
