/*
 * Records where a touch on the recent-contacts list begins and closes an open item menu at that
 * moment.
 */
package app.chat;

import android.view.MotionEvent;

import app.ui.callback.TouchListener;
import com.netease.ps.im.fragment.RecentContactsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RecentContactsTouchListener implements TouchListener {
    public final RecentContactsFragment fragment;

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        RecentContactsFragment recentContactsFragment = this.fragment;
        int i = RecentContactsFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(recentContactsFragment, "this$0");
        // Action 0 is MotionEvent.ACTION_DOWN, so only the start of a gesture is recorded; moves
        // and releases are ignored.
        if (motionEvent.getAction() == 0) {
            // Raw screen coordinates, truncated to int, go into the fragment's touchPoint, which
            // persists across events.
            recentContactsFragment.touchPoint.x = (int) motionEvent.getRawX();
            recentContactsFragment.touchPoint.y = (int) motionEvent.getRawY();
            // A new press dismisses any open ops window first.
            if (recentContactsFragment.getMessageItemOpsWindow().isShowing()) {
                recentContactsFragment.getMessageItemOpsWindow().dismiss();
            }
        }
    }

    public RecentContactsTouchListener(RecentContactsFragment fragment) {
        this.fragment = fragment;
    }
}
