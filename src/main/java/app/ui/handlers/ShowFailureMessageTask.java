package app.ui.handlers;

import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.widget.UUToast;

/**
 * Runnable that shows the stored failure response's message as a toast each time it runs; the
 * message is read at run time, not at construction.
 */
public final class ShowFailureMessageTask implements Runnable {
    public final FailureResponse response;

    public ShowFailureMessageTask(FailureResponse response) {
        this.response = response;
    }

    @Override
    public final void run() {
        UUToast.display(this.response.message);
    }
}
