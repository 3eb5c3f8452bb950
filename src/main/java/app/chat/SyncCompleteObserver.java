/*
 * A shared singleton that writes an info log line each time the IM SDK reports that data sync has
 * finished.
 */
package app.chat;

import com.netease.nimlib.sdk.Observer;

import app.eventlog.FeedbackLogger;

import java.io.Serializable;

public final class SyncCompleteObserver implements Observer<Void>, Serializable {
    public static final SyncCompleteObserver INSTANCE = new SyncCompleteObserver();

    @Override
    public final void onEvent(Void result) {
        FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "数据同步完成");
    }

}
