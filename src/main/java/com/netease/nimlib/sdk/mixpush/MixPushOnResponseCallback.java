/*
 * Callback that hands back one integer result, remoteCode.
 */
package com.netease.nimlib.sdk.mixpush;

public interface MixPushOnResponseCallback {
    void onResponse(int remoteCode);
}
