package com.ps.share;

import android.view.View;

import listener.DebouncedClickListener;

public final class ShareProClickListener extends DebouncedClickListener {

    private final ShareProActivityHandle host;

    public ShareProClickListener(ShareProActivityHandle host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Uses the host's activity together with the clicked view's context, both read at click
        // time.
        ShareProActivity.shareWithStoragePermission(host.activity, v.getContext());
    }
}
