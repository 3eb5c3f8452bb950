// Stand-in for the IM SDK's Xiaomi receiver base (the IM SDK is not served): the Xiaomi receiver
// with no behaviour of its own.
package com.netease.nimlib.sdk.mixpush;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver {
}
