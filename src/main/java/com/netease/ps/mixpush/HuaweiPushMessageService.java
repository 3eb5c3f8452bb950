package com.netease.ps.mixpush;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.mixpush.HWPushMessageService;

/**
 * Receives the HMS push token when the Huawei push service hands it over by message rather than
 * by the token call: the IM SDK's HWPushService, which HMS starts, hands its callbacks to this
 * service (declared with the IM SDK's action). The last token is kept in {@link #lastToken},
 * where HuaweiTokenFetcher polls for it.
 */
public class HuaweiPushMessageService extends HWPushMessageService {
    @Nullable
    public static volatile String lastToken;

    @Override
    public void onNewToken(String token) {
        lastToken = token;
    }
}
