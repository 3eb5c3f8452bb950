/*
 * On click, opens the "can't get SMS code" help page in a WebView, using the URL from the setup
 * response that AppPrefs caches.
 */
package com.netease.uu.activity;

import android.view.View;

import com.netease.uu.model.BaikeUrls;
import com.netease.uu.model.response.SetupResponse;

import app.image.AppPrefs;

import listener.ViewClickListener;

import util.DataChecks;

public final class SmsHelpClickListener extends ViewClickListener {

    @Override
    public final void onViewClick(final View view) {
        AppPrefs.ensureSetupLoaded();
        final SetupResponse setup = AppPrefs.setup;
        final BaikeUrls baikeUrls = setup == null
                ? null
                : setup.baikeUrls;
        // If the setup or its baikeUrls is missing or fails isValidItem, the click silently does
        // nothing.
        if (DataChecks.isValidItem(baikeUrls)) {
            WebViewActivity.launch(view.getContext(), null, baikeUrls.canNotGetSmsCode);
        }
    }
}
