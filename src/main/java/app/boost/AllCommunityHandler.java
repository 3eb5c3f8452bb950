/*
 * Handles the open_all_community link by routing to the main screen with the all_community flag.
 * It does this only when preferences say the community tab is shown.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import app.image.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
import router.Router;

public final class AllCommunityHandler extends BaseSchemeHandler {
    public AllCommunityHandler() {
        super("open_all_community");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        if (AppPrefs.isCommunityTabShown()) {
            Router.Builder request = new Router(context).route("main");
            request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            request.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            request.putBoolean("all_community", true);
            return request.open();
        }

        // With the community tab hidden, nothing is routed and the link reports false.
        return false;
    }
}
