/*
 * Handles open_community_recommend_tab by reopening the main screen with community_recommend set
 * to true and the current time as timestamp. This happens only when the community tab is shown.
 * The community tab handler sends the same key as false.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import app.image.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
import router.Router;

public final class CommunityRecommendTabHandler extends BaseSchemeHandler {
    public CommunityRecommendTabHandler() {
        super("open_community_recommend_tab");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        if (AppPrefs.isCommunityTabShown()) {
            Router.Builder request = new Router(context).route("main");
            request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            request.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            request.setTimestamp(String.valueOf(System.currentTimeMillis()));
            request.putBoolean("community_recommend", true);
            return request.open();
        }

        // With the tab hidden, the handler returns false without routing.
        return false;
    }
}
