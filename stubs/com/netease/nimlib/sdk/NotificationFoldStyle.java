// Stand-in for the IM SDK's NotificationFoldStyle.
package com.netease.nimlib.sdk;

public enum NotificationFoldStyle { ALL, EXPAND, CONTACT }
