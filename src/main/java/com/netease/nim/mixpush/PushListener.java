/*
 * Callbacks for a denied notification permission and for a regId fetched under a platform code.
 */
package com.netease.nim.mixpush;

import androidx.annotation.NonNull;

public interface PushListener {

    /**
     * 在通知权限被关闭的时候触发的回调
     */
    void onNotificationPermissionDenied();

    /**
     * 获取到 RegId 回调
     */
    void onRegIdFetched(int platform, @NonNull String regId);
}
