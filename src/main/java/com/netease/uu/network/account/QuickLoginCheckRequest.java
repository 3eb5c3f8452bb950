/*
 * Checks quick-login status by passing the caller's Param array, which may be null, to
 * UUNetworkRequest as its params argument, with no body. The 0 passed first matches Volley's GET
 * code.
 */
package com.netease.uu.network.account;

import androidx.annotation.Nullable;

import com.netease.ps.framework.network.Param;
import com.netease.uu.core.api.AccountApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.QuickLoginCheckResponse;
import com.netease.uu.network.UUNetworkRequest;

public class QuickLoginCheckRequest extends UUNetworkRequest<QuickLoginCheckResponse> {
    public QuickLoginCheckRequest(@Nullable Param[] params, @Nullable UUNetworkListener<QuickLoginCheckResponse> listener) {
        super(0, AccountApi.quickLoginCheck(), params, null, listener);
    }
}
