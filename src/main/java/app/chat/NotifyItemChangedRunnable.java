package app.chat;

import com.netease.ps.im.fragment.RecentContactsFragment;

/**
 * Redraws one row of the recent sessions list; posted to the UI thread.
 */
public final class NotifyItemChangedRunnable implements Runnable {
    public final RecentContactsFragment fragment;
    public final int index;

    public NotifyItemChangedRunnable(RecentContactsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        fragment.adapter.notifyItemChanged(index);
    }
}
