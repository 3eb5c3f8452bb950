/*
 * Fetches account info: method code 0 (Volley's GET value) to AccountApi.accountInfo(), with the
 * other arguments null except the optional handler, parsed as an AccountInfoResponse.
 */
package account.request;

import androidx.annotation.Nullable;

import com.netease.uu.model.response.AccountInfoResponse;

import app.api.ApiRequest2;
import app.ui.callback.NetworkResponseHandler;

public final class AccountInfoRequest extends ApiRequest2<AccountInfoResponse> {
    public AccountInfoRequest(@Nullable final NetworkResponseHandler<AccountInfoResponse> handler) {
        super(0,
                com.netease.uu.core.api.AccountApi.accountInfo(),
                null,
                null,
                handler);
    }
}
