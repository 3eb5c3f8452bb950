/*
 * Posts to the verify-up-code-send endpoint with neither params nor a body, so the request carries
 * only what UUNetworkRequest itself adds; the reply is a VerifyUpCodeSendResponse.
 */
package com.netease.uu.network.account;

import androidx.annotation.Nullable;

import com.netease.uu.core.api.AccountApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.VerifyUpCodeSendResponse;
import com.netease.uu.network.UUNetworkRequest;

public class VerifyUpCodeSendRequest extends UUNetworkRequest<VerifyUpCodeSendResponse> {
    public VerifyUpCodeSendRequest(@Nullable UUNetworkListener<VerifyUpCodeSendResponse> listener) {
        super(1, AccountApi.verifyUpCodeSend(), null, null, listener);
    }
}
