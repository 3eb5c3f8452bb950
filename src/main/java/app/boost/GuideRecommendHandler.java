/*
 * Handles open_guide_recommend by routing to the main screen with the link's page parameter as
 * guide_recommend, reusing an existing main screen. It sets no timestamp and checks no preference,
 * so it returns the router's result directly.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import kotlin.jvm.internal.Intrinsics;
import router.Router;

public final class GuideRecommendHandler extends BaseSchemeHandler {
    public GuideRecommendHandler() {
        super("open_guide_recommend");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        Router.Builder request = new Router(context).route("main");
        request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        request.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        request.putString("guide_recommend", uri.getQueryParameter("page"));
        return request.open();
    }
}
