/*
 * Serves as the callback for a session-delete request: success is ignored, while a failure code or
 * an exception is written to the feedback error log with an empty tag.
 */
package app.chat;

import app.eventlog.FeedbackLogger;
import com.netease.nimlib.sdk.RequestCallback;

public final class DeleteSessionCallback implements RequestCallback<Void> {
    @Override
    public final void onSuccess(Void param) {

    }

    @Override
    public final void onFailed(int code) {
        FeedbackLogger.Holder.INSTANCE.logError("", "删除会话失败 code:" + code + " ");
    }

    @Override
    public final void onException(Throwable exception) {
        FeedbackLogger.Holder.INSTANCE.logError("", "删除会话失败 e:" + exception + " ");
    }

}
