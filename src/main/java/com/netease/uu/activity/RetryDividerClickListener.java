/*
 * Retry action for the divider-failure dialog. On click it calls reconnectMainLink on the
 * handler's owner, the same step the VPN retry uses.
 */
package com.netease.uu.activity;

import android.view.View;

import com.netease.ps.framework.view.OnViewClickListener;

public class RetryDividerClickListener extends OnViewClickListener {
    public final BoostDetailEventHandler handler;
    public RetryDividerClickListener(BoostDetailEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onViewClick(View v) {
        handler.owner.reconnectMainLink();
    }
}
