/*
 * Handles the my link by routing to the main screen with the my flag and the current time as
 * timestamp, reusing an existing main screen. The about-us handler builds the same request as its
 * first step.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import kotlin.jvm.internal.Intrinsics;
import router.Router;

public final class MyTabHandler extends BaseSchemeHandler {
    public MyTabHandler() {
        super("my");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        Router.Builder request = new Router(context).route("main");
        request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        request.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        request.setTimestamp(String.valueOf(System.currentTimeMillis()));
        request.putBoolean("my", true);
        return request.open();
    }
}
