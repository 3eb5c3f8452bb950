/*
 * Retry action for the main-link reconnect failure dialog. It first writes an info entry to the
 * feedback log under the BOOST tag, then asks the owner activity to reconnect the main link.
 */
package com.netease.uu.activity;

import android.view.View;

import com.netease.ps.framework.view.OnViewClickListener;
import app.eventlog.FeedbackLogger;

public class RetryMainLinkClickListener extends OnViewClickListener {
    public final BoostDetailEventHandler handler;
    public RetryMainLinkClickListener(BoostDetailEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onViewClick(View v) {
        FeedbackLogger.Holder.INSTANCE.info("BOOST", "重连mainlink");
        handler.owner.reconnectMainLink();
    }
}
