/*
 * Handles a tap that opens the growth-center web page. Before launching, it clears the
 * growth-center red-point flag in preferences. After launching, it records in preferences that the
 * page has been viewed.
 */
package com.netease.uu.fragment;

import android.view.View;

import com.netease.uu.core.api.CommunityApi;
import com.netease.uu.activity.WebViewActivity;

import listener.ViewClickListener;

import com.netease.uu.web.observer.WebActivityLifeCycleObserver;
import app.image.AppPrefs;

public final class HelpClickListener extends ViewClickListener {
    @Override
    public final void onViewClick(final View view) {
        // The flag is cleared before the activity starts, so the red point is already off whenever
        // this page is next resumed.
        AppPrefs.setGrowthCenterRedpointShown(false);
        final WebActivityLifeCycleObserver params =
            new WebActivityLifeCycleObserver(null, CommunityApi.growthCenter(), null, false, false, true);
        WebViewActivity.launchWithParams(view.getContext(), params);
        AppPrefs.markGrowthCenterViewed();
    }
}
