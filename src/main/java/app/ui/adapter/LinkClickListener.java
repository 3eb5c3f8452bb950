/*
 * Shared click handler that opens the community setup URL stored in AppPrefs. The URL is first
 * offered to AppLinkRouter; only when that returns false is a WebViewActivity launched with an
 * empty string and the URL. Nothing happens when no setup or no URL is stored.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.adapter.RecommendUserAdapter;

import app.image.AppPrefs;
import app.imgroup.AppLinkRouter;
import com.netease.uu.community.model.response.CommunitySetupResponse;

public final class LinkClickListener implements View.OnClickListener {
    public static final LinkClickListener INSTANCE = new LinkClickListener();

    @Override
    public final void onClick(View view) {
        int viewType = RecommendUserAdapter.RecommendUserViewHolder.viewType;
        CommunitySetupResponse communitySetup = AppPrefs.getCommunitySetup();
        if (communitySetup != null) {
            String url = communitySetup.getUrl();
            if (url != null) {
                Context context = view.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // The router and the launcher both use the clicked view's context, so the target
                // opens from whatever screen holds the view.
                if (!AppLinkRouter.handleNullableUrl(context, url)) {
                    WebViewActivity.Launcher launcher = WebViewActivity.launcher;
                    Context context2 = view.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                    launcher.launch(context2, "", url);
                }
            }
        }
    }
}
