/*
 * Turns off gesture detection on the recent-contacts item click listener while a drag-to-drop is
 * in progress, and turns it back on when the drop ends, so both callbacks must fire as a pair.
 */
package app.chat;

import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.ps.im.fragment.RecentContactsFragment;

public final class GestureDropListener implements DropManager.IDropListener
{
    public final RecentContactsFragment fragment;

    @Override
    public final void onDropBegin() {
        fragment.itemClickListener.setShouldDetectGesture(false);

    }

    @Override
    public final void onDropEnd() {
        fragment.itemClickListener.setShouldDetectGesture(true);
    }

    public GestureDropListener(RecentContactsFragment fragment) {
        this.fragment = fragment;
    }
}
