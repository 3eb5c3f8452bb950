package app.chat;

import com.netease.ps.im.fragment.IMFragment;
import com.netease.ps.im.model.IMGroup;

/**
 * Runs once a new group list is shown in the IM tab: scrolls the column to the selected group.
 */
public final class GroupListCommitCallback implements Runnable {
    public final IMFragment fragment;

    public GroupListCommitCallback(IMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        IMGroup selected = fragment.getViewModel().getSelectGroup().getValue();
        int position = fragment.adapter.getCurrentList().indexOf(selected);
        if (position >= 0) {
            fragment.binding.recyclerView.scrollToPosition(position);
        }
    }
}
