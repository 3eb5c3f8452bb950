/*
 * A one-argument callback that ignores its argument and opens the community setup URL cached in
 * AppPrefs. It first lets AppLinkRouter try the URL with the holder's root view context. Only when
 * the router reports that it did not handle the URL does it launch WebViewActivity with that URL.
 */
package app.post.ui;

import android.content.Context;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.community.holder.CommonPostHolder;

import app.image.AppPrefs;
import app.imgroup.AppLinkRouter;
import com.netease.uu.community.model.response.CommunitySetupResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenLinkAction extends Lambda implements Function1 {
    public final CommonPostHolder holder;

    public OpenLinkAction(CommonPostHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object value) {
        String url;
        CommunitySetupResponse setup = AppPrefs.getCommunitySetup();
        // Nothing happens when no setup is cached or its URL is null. The assignment inside the
        // condition captures the URL for use below.
        if (!(setup == null || (url = setup.getUrl()) == null)) {
            CommonPostHolder postHolder = this.holder;
            Context context = postHolder.binding.rootView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.rootView().context");
            if (!AppLinkRouter.handleNullableUrl(context, url)) {
                WebViewActivity.Launcher launcher = WebViewActivity.launcher;
                Context context2 = postHolder.binding.rootView().getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "binding.rootView().context");
                launcher.launch(context2, "", url);
            }
        }
        return Unit.INSTANCE;
    }
}
