/*
 * Click handler that, through the debounced base listener, starts a share on the held activity via
 * shareWithStoragePermission, using the clicked view's context.
 */
package com.ps.share;

import android.view.View;

import app.share.widget.DebouncedClickListener;

public final class ShareProClickListener extends DebouncedClickListener {

    private final ShareProActivity activity;

    public ShareProClickListener(ShareProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        ShareProActivity.shareWithStoragePermission(activity, v.getContext());
    }
}
