/*
 * After login for an im_group link, routes to the main screen with message set to 1 and the group
 * id, stamping the current time and reusing an existing main screen. On success or cancel it
 * completes the handler's deferred with true, ending the handler's wait.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;

import app.ui.callback.UserInfoCallback;
import com.netease.uu.model.UserInfo;
import kotlin.jvm.internal.Intrinsics;
import router.Router;

public final class ImGroupLoginCallback implements UserInfoCallback {
    public final Context context;
    public final String groupId;
    public final ImGroupHandler handler;

    public ImGroupLoginCallback(Context context, String groupId, ImGroupHandler handler) {
        this.context = context;
        this.groupId = groupId;
        this.handler = handler;
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");

        Router.Builder request = new Router(context).route("main");
        request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        request.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        request.setTimestamp(String.valueOf(System.currentTimeMillis()));
        request.putInt("message", 1);
        request.putString("im_group_id", groupId);
        request.open();

        // Completed after open() returns. The router's result is ignored, so a failed route still
        // reports true.
        handler.getDeferred().complete(true);
    }

    @Override
    public void onCancel() {
        handler.getDeferred().complete(true);
    }
}
