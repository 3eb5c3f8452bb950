// Stand-in for the IM SDK's RecentContactContentSource (an SDKOptions setting; the local stand-in keeps it only).
package com.netease.nimlib.sdk;

public enum RecentContactContentSource { MessageTypeTipPreferred, MessageContentPreferred }
