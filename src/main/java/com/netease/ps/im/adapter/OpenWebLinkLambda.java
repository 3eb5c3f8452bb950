/*
 * Click handler that opens the URL from the stored community setup. The link is first offered to
 * AppLinkRouter. If that returns false, the URL is launched in WebViewActivity with an empty
 * string as the second argument. With no stored setup or no URL, the click does nothing.
 */
package com.netease.ps.im.adapter;

import android.content.Context;
import android.view.View;

import com.netease.uu.activity.WebViewActivity;

import com.netease.uu.community.model.response.CommunitySetupResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.imgroup.AppLinkRouter;

import app.image.AppPrefs;

public final class OpenWebLinkLambda extends Lambda implements Function1 {
    public final SearchPersonAdapter.SearchPersonViewHolder holder;

    @Override
    public final Object invoke(Object arg) {
        View it = (View) arg;
        CommunitySetupResponse setup = AppPrefs.getCommunitySetup();
        if (setup != null) {
            String url = setup.getUrl();
            if (url != null) {
                Context context = holder.getBinding().getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                // Fall back to the in-app web view when the link is not handled elsewhere
                if (!AppLinkRouter.handleNullableUrl(context, url)) {
                    WebViewActivity.Launcher launcher = WebViewActivity.launcher;
                    Context context2 = holder.getBinding().getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "binding.root.context");
                    // Reached only when AppLinkRouter returned false, so the same link is never
                    // opened by both paths.
                    launcher.launch(context2, "", url);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public OpenWebLinkLambda(SearchPersonAdapter.SearchPersonViewHolder holder) {
        super(1);
        this.holder = holder;
    }
}
