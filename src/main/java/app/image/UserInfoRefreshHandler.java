/*
 * Applies the result of the AccountInfoRequest queued by AccountManager.refreshUserInfo. A
 * response without user info is taken as a lapsed login and triggers logout; otherwise the user is
 * saved through updateUserInfo. Errors and failure responses leave the stored user unchanged.
 */
package app.image;

import androidx.annotation.NonNull;

import com.netease.uu.model.UserInfo;
import com.netease.uu.model.response.AccountInfoResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.ui.callback.NetworkResponseHandler;
import app.eventlog.FeedbackLogger;

public final class UserInfoRefreshHandler extends NetworkResponseHandler {
    @Override // app.ui.callback.NetworkResponseHandler
    public final void handleSuccess(@NonNull UUNetworkResponse networkResponse) {
        // The cast assumes the dispatcher delivers an AccountInfoResponse for this request.
        UserInfo userInfo = ((AccountInfoResponse) networkResponse).userInfo;
        if (userInfo == null) {
            FeedbackLogger.Holder.INSTANCE.warn("LOGIN", "登录失效，删除用户信息");
            // logout returns false if no user is stored by this time; the result is not used.
            AccountManager.getInstance().logout();
            return;
        }
        FeedbackLogger.Holder.INSTANCE.info("LOGIN", "刷新用户信息成功");
        // updateUserInfo saves only when the user changed, but it re-requests extra info on every
        // call.
        AccountManager.getInstance().updateUserInfo(userInfo);
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void onError(@NonNull network.NetworkError error) {
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        return false;
    }
}
