/*
 * Handles the reply to a quick-login config check for its QuickLoginManager: it stores the result
 * on the manager and then starts a mobile number prefetch. On an error or a failure reply it
 * clears the stored result, reports a mobile number error, logs it and posts a QuickLoginEvent on
 * the default EventBus. A prefetch blocked by a missing permission or a missing SDK instance is
 * also reported, and a QuickLoginEvent is posted.
 */
package app.image;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.ps.framework.utils.DebugUtils;

import app.event.QuickLoginEvent;
import app.eventlog.FeedbackLogger;
import app.ui.callback.NetworkResponseHandler;

import network.NetworkError;

import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.QuickLoginCheckResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import util.SdkVersion;

public final class QuickLoginCallback extends NetworkResponseHandler {
    public final QuickLoginManager owner;

    public QuickLoginCallback(QuickLoginManager quickLoginManager) {
        this.owner = quickLoginManager;
    }

    @Override
    public void onError(@NonNull NetworkError networkError) {
        QuickLoginManager quickLoginManager = this.owner;
        // checkResponse is cleared so the manager holds no check result after a failed request.
        quickLoginManager.checkResponse = null;
        quickLoginManager.notifyMobileNumberError((String) null, networkError.getMessage());
        FeedbackLogger.Holder.INSTANCE.logError("LOGIN", "" + networkError.getMessage());
        org.greenrobot.eventbus.EventBus.getDefault().post(new QuickLoginEvent());
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        QuickLoginManager quickLoginManager = this.owner;
        quickLoginManager.checkResponse = null;
        quickLoginManager.notifyMobileNumberError((String) null, failureResponse.message);
        FeedbackLogger.Holder.INSTANCE.logError("LOGIN", "" + failureResponse.message);
        org.greenrobot.eventbus.EventBus.getDefault().post(new QuickLoginEvent());
        return true;
    }

    @Override
    public void handleSuccess(@NonNull UUNetworkResponse networkResponse) {
        QuickLoginCheckResponse quickLoginCheckResponse = (QuickLoginCheckResponse) networkResponse;
        DebugUtils.log("QuickLoginManager quick login check onSuccess() called with: response = [" + quickLoginCheckResponse + "]");
        FeedbackLogger.Holder.INSTANCE.logInfo("LOGIN", "一键登录配置检查成功");
        QuickLoginManager quickLoginManager = this.owner;
        quickLoginManager.checkResponse = quickLoginCheckResponse;
        // When a prefetch is already running, only the new check result is stored and nothing else
        // starts.
        if (!quickLoginManager.prefetching) {
            if (quickLoginManager.quickLogin != null) {
                // Each new prefetch gets a fresh MobileNumberCallback bound to this manager.
                quickLoginManager.mobileCallback = quickLoginManager.new MobileNumberCallback();
                // Below API 30 the permission is not checked; from API 30 on, READ_PHONE_STATE
                // must be granted (0 is PERMISSION_GRANTED).
                if (!SdkVersion.isAtLeastApi30() || ContextCompat.checkSelfPermission(this.owner.context, "android.permission.READ_PHONE_STATE") == 0) {
                    QuickLoginManager quickLoginManager2 = this.owner;
                    // prefetching is set before the call, so a second successful check arriving in
                    // the meantime does not start another prefetch.
                    quickLoginManager2.prefetching = true;
                    quickLoginManager2.quickLogin.prefetchMobileNumber(quickLoginManager2.mobileCallback);
                    return;
                }
                this.owner.notifyMobileNumberError((String) null, "No READ_PHONE_STATE permission");
                org.greenrobot.eventbus.EventBus.getDefault().post(new QuickLoginEvent());
                return;
            }
            this.owner.notifyMobileNumberError((String) null, "Can not obtain quick login instance from sdk");
            org.greenrobot.eventbus.EventBus.getDefault().post(new QuickLoginEvent());
        }
    }
}
