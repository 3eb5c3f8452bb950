/*
 * On click, reads the community setup from preferences and takes its URL. The URL is first offered
 * to AppLinkRouter, and it opens in WebViewActivity only when the router does not handle it.
 */
package app.comment.ui;

import android.view.View;

import com.netease.uu.community.model.response.CommunitySetupResponse;
import app.image.AppPrefs;
import app.imgroup.AppLinkRouter;
import listener.ViewClickListener;

import com.netease.uu.activity.WebViewActivity;

import util.DataChecks;

public final class OpenWebLinkClickListener extends ViewClickListener {
    @Override
    public final void onViewClick(View v) {
        CommunitySetupResponse setup = AppPrefs.getCommunitySetup();
        if (setup == null) return;
        String url = setup.getUrl();
        // A missing setup or a URL rejected by DataChecks.isNotEmpty ends the click silently.
        if (!DataChecks.isNotEmpty(url)) return;
        if (!AppLinkRouter.handleNullableUrl(v.getContext(), url))
            WebViewActivity.launch(v.getContext(), "", url);
    }
}
