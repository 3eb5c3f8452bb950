package app.ui.handlers;

import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

/**
 * Stateless runnable, shared through a static instance, that shows the network-error retry toast
 * each time it runs.
 */
public final class ShowNetworkErrorTask implements Runnable {
    public final static ShowNetworkErrorTask instance = new ShowNetworkErrorTask();

    @Override
    public final void run() {
        UUToast.display(R.string.network_error_retry);
    }
}
