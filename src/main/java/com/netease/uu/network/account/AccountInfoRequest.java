/*
 * Fetches the current account info with no params and no body; the 0 passed first matches Volley's
 * GET code, and the reply is parsed as an AccountInfoResponse.
 */
package com.netease.uu.network.account;

import androidx.annotation.Nullable;

import com.netease.uu.core.api.AccountApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.AccountInfoResponse;
import com.netease.uu.network.UUNetworkRequest;

public class AccountInfoRequest extends UUNetworkRequest<AccountInfoResponse> {
    public AccountInfoRequest(@Nullable UUNetworkListener<AccountInfoResponse> listener) {
        super(0, AccountApi.accountInfo(), null, null, listener);
    }
}
