/*
 * Opens the user center for the user_id query parameter. A missing user_id opens nothing, yet the
 * handler still returns true. Only null is checked, so an empty string is passed on.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import com.netease.uu.community.activity.UserCenterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UserCenterHandler extends BaseSchemeHandler {
    public UserCenterHandler() {
        super("user_center");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        String userId = uri.getQueryParameter("user_id");
        if (userId != null) {
            UserCenterActivity.Companion.start(context, userId);
        }

        return true;
    }
}
