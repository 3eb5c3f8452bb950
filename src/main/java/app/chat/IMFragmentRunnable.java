/*
 * Wraps a call to the fragment's refreshViews in a Runnable so that it can be posted and run
 * later.
 */
package app.chat;

import com.netease.ps.im.fragment.IMFragment;

public final class IMFragmentRunnable implements Runnable {

    public final IMFragment fragment;

    public IMFragmentRunnable(IMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.refreshViews();
    }

}
