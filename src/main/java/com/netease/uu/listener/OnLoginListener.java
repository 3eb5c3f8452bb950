/*
 * Login outcome callback: user info on success, or a cancel notice.
 */
package com.netease.uu.listener;

import com.netease.uu.model.UserInfo;

public interface OnLoginListener {
    void onLoginSuccess(UserInfo userInfo);
    void onCancel();
}
