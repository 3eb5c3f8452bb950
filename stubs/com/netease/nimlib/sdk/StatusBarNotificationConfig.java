// Stand-in for the IM SDK's StatusBarNotificationConfig (notification settings the app stores).
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public String notificationSound;
    public boolean vibrate = true;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean hideContent = false;
    public boolean downTimeToggle = false;
    public String downTimeBegin;
    public String downTimeEnd;
    public boolean titleOnlyShowAppName = false;
    public boolean showBadge = true;
    /** Set by the code at each start; not stored with the rest (a Class has no JSON form). */
    public transient Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public int notificationColor;
    public NotificationFoldStyle notificationFoldStyle = NotificationFoldStyle.ALL;
    public boolean downTimeEnableNotification = true;
    public boolean notificationFolded = true;
    public com.netease.nimlib.sdk.msg.constant.NotificationExtraTypeEnum notificationExtraType = com.netease.nimlib.sdk.msg.constant.NotificationExtraTypeEnum.MESSAGE;
}
