/*
 * Handles the about_us link by opening three screens in turn: the main screen routed with the "my"
 * flag, then the settings screen, then the about-us route. Only the last routing call sets the
 * return value, so a failed main route does not change the result.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import com.netease.uu.activity.SettingActivity;
import kotlin.jvm.internal.Intrinsics;
import router.Router;

public final class AboutUsHandler extends BaseSchemeHandler {
    public AboutUsHandler() {
        super("about_us");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Bring the main screen to the "my" tab, then stack settings and about-us on top of it.
        Router.Builder mainRequest = new Router(context).route("main");
        // CLEAR_TOP with SINGLE_TOP reuses an existing main screen in the task and drops the
        // screens above it, instead of stacking a new copy.
        mainRequest.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainRequest.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainRequest.setTimestamp(String.valueOf(System.currentTimeMillis()));
        mainRequest.putBoolean("my", true);
        mainRequest.open();

        SettingActivity.start(context);

        return new Router(context).route("about_us").open();
    }
}
