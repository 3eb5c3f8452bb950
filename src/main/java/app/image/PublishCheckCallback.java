package app.image;

import android.content.Context;

import app.community.request.PublishCheckRequest;
import app.ui.callback.UserInfoCallback;

import com.netease.uu.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import network.RequestDispatcher;

/**
 * Login callback of the publish entries (post, vote, team): once user info is there, the server's
 * publish check runs for the given type, and the action runs only if posting is enabled
 * (PostCheckHandler). Cancelling the login sends nothing. PostPermissionCallback does the same
 * for the vote type alone.
 */
public final class PublishCheckCallback implements UserInfoCallback {
    public final Context context;
    public final String publishType;
    public final Function0<Unit> action;

    public PublishCheckCallback(Context context, String publishType, Function0<Unit> action) {
        this.context = context;
        this.publishType = publishType;
        this.action = action;
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        RequestDispatcher.getInstance(context).add(new PublishCheckRequest(publishType, new PostCheckHandler(action)));
    }

    @Override
    public void onCancel() {
    }
}
