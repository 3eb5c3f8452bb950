/*
 * Retry action for the VPN-establish failure dialog. On click it reconnects the main link through
 * the handler's owner rather than retrying the VPN directly.
 */
package com.netease.uu.activity;

import android.view.View;

import com.netease.ps.framework.view.OnViewClickListener;

public class RetryVpnClickListener extends OnViewClickListener {
    public final BoostDetailEventHandler handler;
    public RetryVpnClickListener(BoostDetailEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onViewClick(View v) {
        handler.owner.reconnectMainLink();
    }
}
