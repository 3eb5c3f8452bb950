package app.social.ui;

import com.netease.uu.fragment.MomentFragment;

/**
 * Runs once a moment page is shown: a first page or an automatic refresh goes back to the top
 * of the list.
 */
public final class ListCommitCallback implements Runnable {
    public final boolean scrollToTop;
    public final MomentFragment fragment;

    public ListCommitCallback(boolean scrollToTop, MomentFragment fragment) {
        this.scrollToTop = scrollToTop;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (scrollToTop) {
            fragment.binding.recyclerView.scrollToPosition(0);
        }
    }
}
