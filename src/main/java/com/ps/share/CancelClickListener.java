package com.ps.share;

import android.view.View;

import shareclick.DebouncedClickListener;

public final class CancelClickListener extends DebouncedClickListener {
    @Override
    public final void onSingleClick(View view) {
        // Sends a cancel result; the activity's receiver reports it and closes the sheet.
        ShareProResultReceiver.sendResult(view.getContext(), false, true, true, "UNKNOWN", "");
    }
}
