/*
 * Callback that delivers a UserInfo, or reports separately that the request was cancelled.
 */
package app.ui.callback;

import com.netease.uu.model.UserInfo;

public interface UserInfoCallback {
    void onUserInfo(UserInfo userInfo);

    void onCancel();
}
