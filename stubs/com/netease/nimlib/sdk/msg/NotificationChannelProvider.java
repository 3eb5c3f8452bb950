// Stand-in for the IM SDK's NotificationChannelProvider (an SDKOptions setting; the local stand-in keeps it only).
package com.netease.nimlib.sdk.msg;

public interface NotificationChannelProvider {
}
