/*
 * Forwards a click to ShareProActivity.shareWithStoragePermission, passing the held activity and
 * the clicked view's context; it keeps no other state.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import app.share.widget.DebouncedClickListener;

public final class ContextClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;

    public ContextClickListener(ShareProActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        ShareProActivity.shareWithStoragePermission(this.activity, v.getContext());
    }
}
