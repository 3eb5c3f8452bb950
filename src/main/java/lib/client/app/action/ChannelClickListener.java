/*
 * Starts the intent it was built with, from its activity, on each click through
 * IntentUtil.startActivitySafely. The same intent object is reused for every click.
 */
package lib.client.app.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.netease.ps.framework.view.OnViewClickListener;

import util.IntentUtil;

/** Opens the channel's store page (the intent found for this build's channel). */
public final class ChannelClickListener extends OnViewClickListener {
    public final Activity activity;
    public final Intent intent;

    public ChannelClickListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onViewClick(View v) {
        IntentUtil.startActivitySafely(activity, intent);
    }
}
