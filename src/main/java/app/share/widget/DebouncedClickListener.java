package app.share.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks coming within 500 ms of the last one it passed on, so a
 * double tap does not share twice.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long INTERVAL = 500L;
    private long lastClick = -INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
