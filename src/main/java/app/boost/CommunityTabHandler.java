/*
 * Handles open_community_tab by routing to the main screen, reusing an existing instance, when the
 * community tab is shown. It sends community_recommend as false and passes the link's source
 * along.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import app.image.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
import router.Router;

public final class CommunityTabHandler extends BaseSchemeHandler {
    public CommunityTabHandler() {
        super("open_community_tab");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        if (AppPrefs.isCommunityTabShown()) {
            // source is null when the link has no source parameter, and it is forwarded as is.
            String source = uri.getQueryParameter("source");
            Router.Builder request = new Router(context).route("main");
            request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            request.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            request.setTimestamp(String.valueOf(System.currentTimeMillis()));
            // Sent explicitly as false; the recommend-tab handler sends true under the same key.
            request.putBoolean("community_recommend", false);
            request.putString("open_community_tab_source", source);
            return request.open();
        }

        return false;
    }
}
