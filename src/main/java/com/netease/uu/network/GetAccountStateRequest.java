/*
 * Requests the account state as a GET to the AccountApi endpoint with no query parameters or body,
 * so only the seed and an empty query string are signed.
 */
package com.netease.uu.network;

import androidx.annotation.Nullable;

import com.netease.uu.core.api.AccountApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.AccountStateResponse;

public class GetAccountStateRequest extends UUNetworkRequest<AccountStateResponse> {
    public GetAccountStateRequest(@Nullable UUNetworkListener<AccountStateResponse> listener) {
        super(METHOD_GET, AccountApi.accountState(), null, null, listener);
    }
}
