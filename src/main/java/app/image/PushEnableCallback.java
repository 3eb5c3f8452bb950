/*
 * Logs a feedback line when enabling push succeeds, and shows the returned message as a toast when
 * it fails. Cancellation does nothing.
 */
package app.image;

import app.eventlog.FeedbackLogger;
import app.ui.callback.ResultCallback;

import com.netease.uu.widget.UUToast;

public final class PushEnableCallback implements ResultCallback {
    @Override
    public void onResult(boolean isSuccess, String result) {
        if (isSuccess) {
        	FeedbackLogger.InstanceHolder.instance.logInfo("SETTING","打开 所有推送开关");
        } else {
            UUToast.display(result);
        }
    }

    @Override
    public void onCancel() {
    }
}
