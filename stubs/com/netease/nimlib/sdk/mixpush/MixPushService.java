// Stand-in for the IM SDK's MixPushService (the maker's SDK is not fetched): whether messages may
// reach the device through the phone makers' push channels while the app is not running.
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MixPushService {
    InvocationFuture<Void> enable(boolean enable);

    boolean isEnable();
}
