/*
 * Opens VideoPlayOptionsActivity from the clicked view's context; SettingActivity attaches it to
 * its video-play row.
 */
package com.netease.uu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import listener.ViewClickListener;

public final class VideoPlayOptionsClickListener extends ViewClickListener {
    @Override
    public final void onViewClick(View v) {
        Context context = v.getContext();
        context
            .startActivity(
                new Intent(context, VideoPlayOptionsActivity.class));
    }
}
