/*
 * A Runnable that redraws one row of the recent contacts list by telling the fragment's adapter
 * that the item at the stored position changed. The fragment's adapter must be set by the time it
 * runs, otherwise it throws UninitializedPropertyAccessException.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.ps.im.fragment.RecentContactsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RecentItemRefresher implements Runnable {
    public final RecentContactsFragment fragment;
    public final int position;

    @Override
    public final void run() {
        RecentContactsFragment recentContactsFragment = this.fragment;
        int n10 = this.position;
        Intrinsics.checkNotNullParameter(recentContactsFragment, "this$0");
        RecyclerView.Adapter adapter = recentContactsFragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.notifyItemChanged(n10);
    }

    public RecentItemRefresher(RecentContactsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
