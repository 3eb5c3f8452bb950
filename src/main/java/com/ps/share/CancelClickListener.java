/*
 * Debounced click handler that reports the share sheet as cancelled by sending an UNKNOWN-typed
 * result through ShareProResultReceiver.
 */
package com.ps.share;

import android.view.View;

import app.share.widget.DebouncedClickListener;

public final class CancelClickListener extends DebouncedClickListener {
    @Override
    public final void onDebouncedClick(View view) {
        ShareProResultReceiver.sendResult(view.getContext(), false, true, true, "UNKNOWN", "");
    }
}
