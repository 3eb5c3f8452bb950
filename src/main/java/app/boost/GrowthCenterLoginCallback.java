/*
 * Login callback for the growth center link. On user info it launches the web view on the growth
 * center address; on cancel it only finishes. Both paths complete the handler's deferred with
 * true, which resumes the suspended handleAsync.
 */
package app.boost;

import android.content.Context;

import com.netease.uu.web.observer.WebActivityLifeCycleObserver;
import app.ui.callback.UserInfoCallback;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class GrowthCenterLoginCallback implements UserInfoCallback {
    public final Context context;
    public final GrowthCenterHandler handler;

    public GrowthCenterLoginCallback(Context context, GrowthCenterHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");

        WebViewActivity.launcher.launchWithParams(context, new WebActivityLifeCycleObserver(null, com.netease.uu.core.api.CommunityApi.growthCenter(), null, false, false, true));
        // Without this completion the handler's await would never resume.
        handler.getDeferred().complete(true);
    }

    @Override
    public void onCancel() {
        handler.getDeferred().complete(true);
    }
}
