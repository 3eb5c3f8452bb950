/*
 * Push subscription callback: result with session id, or permission denial.
 */
package com.netease.uu.listener;

public interface OnPushEnableListener {
    void onSubscribe(boolean successful, String sessionid);
    void onPermissionDenied();
}
