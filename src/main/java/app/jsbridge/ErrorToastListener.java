/*
 * Shared listener that shows an error message as a toast and ignores the platform and error
 * object. Only a message that passes isNotEmpty is shown; any other message is dropped without
 * notice.
 */
package app.jsbridge;

import com.netease.uu.widget.UUToast;

import app.im.listener.ErrorListener;
import sharedata.ShareError;

import static util.DataChecks.isNotEmpty;

public final class ErrorToastListener implements ErrorListener {

    public static final ErrorToastListener INSTANCE = new ErrorToastListener();

    @Override
    public final void onError(int platform, ShareError error, String message) {
        if (isNotEmpty(message)) {
            UUToast.display(message);
        }
    }
}
