/*
 * A UserInfoCallback that, once a user is known, asks the server whether posting is allowed in
 * scene "vote". If it is, onSuccess runs through PostCheckHandler. Cancelling does nothing.
 * AccountManager.requireLogin calls onUserInfo at once when a user is already signed in.
 */
package app.image;

import android.content.Context;

import app.ui.callback.UserInfoCallback;
import app.community.request.PublishCheckRequest;

import com.netease.uu.model.UserInfo;

import network.RequestDispatcher;

public final class PostPermissionCallback implements UserInfoCallback {
    public final Context context;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onSuccess;
    public final String scene;

    public PostPermissionCallback(Context context, kotlin.jvm.functions.Function0<kotlin.Unit> onSuccess) {
        this.context = context;
        // The scene is fixed to "vote" and does not depend on the constructor arguments.
        this.scene = "vote";
        this.onSuccess = onSuccess;
    }

    @Override // app.ui.callback.UserInfoCallback
    public final void onCancel() {
    }

    @Override // app.ui.callback.UserInfoCallback
    public final void onUserInfo(UserInfo userInfo) {
        RequestDispatcher.getInstance(this.context).add(new PublishCheckRequest(this.scene, new PostCheckHandler(this.onSuccess)));
    }
}
