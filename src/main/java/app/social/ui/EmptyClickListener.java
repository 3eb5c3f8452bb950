package app.social.ui;

import android.view.View;

import listener.ViewClickListener;

/**
 * Takes a tap on a profile row and does nothing with it, so the tap does not reach the header
 * behind the row.
 */
public final class EmptyClickListener extends ViewClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public void onViewClick(View view) {
    }
}
